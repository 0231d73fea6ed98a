/* Stand-in for the com.locas.library log helper (not served here): only what this app calls. */
package com.locas.library.utils;

import android.util.Log;

public class L {

    // Callers log urls that may be null (WebViewActivity), which android.util.Log refuses.
    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
