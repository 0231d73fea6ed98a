/* Stand-in for the FuQianLa payment SDK entry (billing service, not served here): a plain stand-in that lets the app run. */
package com.fuqianla.paysdk;

import android.content.Context;

public class FuQianLa {

    private static FuQianLa instance;

    public static synchronized FuQianLa getInstance() {
        if (instance == null) instance = new FuQianLa();
        return instance;
    }

    /** Nothing to set up in the stand-in. */
    public void init(Context context) {
    }
}
