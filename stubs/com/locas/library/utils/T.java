/* Stand-in for the com.locas.library toast helper (not served here): only what this app calls. */
package com.locas.library.utils;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
