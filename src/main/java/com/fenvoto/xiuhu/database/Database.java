/*
 * Opens the app's database through the DataBase library with the name Constant.DB_NAME and version
 * 1. This happens either through the constructor, which also sets the library's debug flag, or
 * through the static getInstance that the rest of the code calls.
 */
package com.fenvoto.xiuhu.database;

import android.content.Context;

import com.locas.frame.DataBase;
import com.locas.frame.database.DaoConfig;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;

import java.util.List;

public class Database {

    private void initDataBase(Context context) {
        DaoConfig daoConfig = new DaoConfig();
        DaoConfig.debug = MyApplication.isDebug ;
        daoConfig.setDbName(Constant.DB_NAME);
        daoConfig.setDbVersion(1);
        daoConfig.setContext(context);
        DataBase.create(daoConfig);
    }

    public Database(Context context) {
        // A null context falls back to the application-wide context.
        Context app = (context == null) ? MyApplication._context : context;
        initDataBase(app);
    }

    /**
     * Builds a fresh config on every call using the application context. Unlike the constructor,
     * it leaves DaoConfig.debug as it is.
     */
    public static DataBase getInstance() {
        DaoConfig daoConfig = new DaoConfig();
        daoConfig.setDbName(Constant.DB_NAME);
        daoConfig.setDbVersion(1);
        daoConfig.setContext(MyApplication._context);
        return DataBase.create(daoConfig);
    }

    /**
     * Loads every row of cls and deletes them one at a time. A null or empty result returns
     * without deleting anything.
     */
    public static <T> void deleteAll(Class<T> cls) {
        DataBase db = getInstance();
        List<T> ts = db.findAll(cls);
        if (ts == null || ts.size() == 0)
            return;
        int size = ts.size();
        T t = null;
        for (int i = 0; i < size; i++) {
            t = ts.get(i);
            db.delete(t);
        }
    }
}
