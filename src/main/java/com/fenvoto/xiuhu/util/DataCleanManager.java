/*
 * Walks cache folders recursively, both to add up file sizes and to delete their contents, leaving
 * the top folders themselves in place. The size counts the internal and external caches only;
 * clearing databases is a separate call. Null or missing folders count as zero and are skipped, so
 * devices without external storage still work.
 */
package com.fenvoto.xiuhu.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and cleaning for CheckUpdateActivity: the internal and external cache folders, and
 * the app's databases folder.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes everything in the app's databases folder (/data/data/package/databases).
     */
    public static void cleanDatabases(Context context) {
        // getDatabasePath gives a path inside the databases folder whether or not that file
        // exists, and its parent is the folder itself.
        deleteContents(context.getDatabasePath("x").getParentFile());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied first, since File.delete fails on a directory that is not
                // empty.
                deleteContents(f);
                f.delete();
            }
        }
    }

    /**
     * For example 0.0Byte, 512.0Byte, 12.3KB, 1.2MB, 2.0GB (one decimal, rounded half up).
     */
    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        int i = 0;
        // Stops at GB, so 3 TB shows as 3072.0GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // setScale rounds to one decimal, e.g. 12595 bytes is 12.2998 after one division and
        // prints as 12.3KB.
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
