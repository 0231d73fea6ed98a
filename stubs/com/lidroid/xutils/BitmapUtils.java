/* Stand-in for xUtils 2's BitmapUtils (not served here): only what this app calls. */
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

    private final Context context;
    private int defaultLoadingImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultLoadingImage = resId;
        return this;
    }
}
