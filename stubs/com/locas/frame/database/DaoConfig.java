/* Stand-in for the com.locas.frame database settings (not served here): only what this app calls. */
package com.locas.frame.database;

import android.content.Context;

public class DaoConfig {

    /** Held only; the stand-in logs nothing. */
    public static boolean debug = false;

    private Context context;
    private String dbName;
    private int dbVersion = 1;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }
}
