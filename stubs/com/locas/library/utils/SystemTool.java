/* Stand-in for the com.locas.library utilities (not served here): only what this app calls. */
package com.locas.library.utils;

import android.content.Context;

public class SystemTool {

    /** The app's versionName from the package manager, "" when it can't be read (or no context yet). */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's versionCode from the package manager, 0 when it can't be read. */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
