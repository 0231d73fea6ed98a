/* Stand-in for Baidu's map SDK initializer (not served here): only what this app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    // Nothing to set up in the stand-in; it may run before the application's statics are set.
    public static void initialize(Context context) {
    }
}
