/*
 * Stores string settings as key/value rows in the config table and reads them back by key. Every
 * static helper looks rows up through Database.getInstance() with a where clause built from the
 * escaped key. Only the first matching row is read or updated, so a key with duplicate rows
 * behaves as if it had just the first one.
 */
package com.fenvoto.xiuhu.database;

import com.locas.frame.DataBase;
import com.locas.frame.database.annotate.Id;
import com.locas.frame.database.annotate.Property;
import com.locas.frame.database.annotate.Table;

import java.util.List;

/**
 * Maps one row of the config table: id is the id column, and key and value hold the setting.
 */
@Table(name = "config")
public class AppConfig {

    @Id(column = "id")
    private int id;

    @Property(column = "key")
    private String key;

    @Property(column = "value")
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Doubles single quotes so the key stays inside the SQL string literal
    private static String escape(String key) {
        return key == null ? null : key.replace("'", "''");
    }

    /**
     * Returns an empty string both when the key has no row and when its stored value is empty, so
     * callers cannot tell the two apart.
     */
    public static String getAppConfig(String key) {
        List<AppConfig> configs = Database.getInstance().findAllByWhere(AppConfig.class, "key='" + escape(key) + "'");
        if (configs != null && configs.size() > 0) {
            return configs.get(0).getValue();
        } else {
            return "";
        }
    }

    /**
     * Falls back to defaultValue only when no row exists. A row emptied by clearForKey still
     * returns "" here, not the default.
     */
    public static String getAppConfig(String key,String defaultValue) {
        List<AppConfig> configs = Database.getInstance().findAllByWhere(AppConfig.class, "key='" + escape(key) + "'");
        if (configs != null && configs.size() > 0) {
            return configs.get(0).getValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Keeps the row and stores an empty value instead of deleting it, so the key still counts as
     * present afterwards.
     */
    public static void clearForKey(String key){
        setAppConfig(key,"");
    }

    /**
     * Inserts a new row when none matches the key. Otherwise it overwrites the value of the first
     * match and keeps that row's id.
     */
    public static void setAppConfig(String key, String value) {
        DataBase dbUtils = Database.getInstance();
        List<AppConfig> configs = dbUtils.findAllByWhere(AppConfig.class, "key='" + escape(key) + "'");
        if (configs == null || configs.size() <= 0) {
            AppConfig appConfig = new AppConfig();
            appConfig.setKey(key);
            appConfig.setValue(value);
            dbUtils.save(appConfig);
        } else {
            AppConfig appConfig = configs.get(0);
            appConfig.setValue(value);
            dbUtils.update(appConfig);
        }
    }
}
