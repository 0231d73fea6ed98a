/* Stand-in for xUtils 2's BitmapGlobalConfig (not served here): only what this app calls. */
package com.lidroid.xutils.bitmap;

import android.content.Context;

import com.lidroid.xutils.cache.MD5FileNameGenerator;

import java.util.HashMap;
import java.util.Map;

/** Holds the image cache settings it is given, one config per disk cache path. */
public class BitmapGlobalConfig {

    private static final Map<String, BitmapGlobalConfig> configs = new HashMap<>();

    private final String diskCachePath;
    private int defaultReadTimeout;
    private long defaultCacheExpiry;
    private int diskCacheSize;
    private boolean diskCacheEnabled;
    private int threadPoolSize;
    private MD5FileNameGenerator fileNameGenerator;

    private BitmapGlobalConfig(String diskCachePath) {
        this.diskCachePath = diskCachePath;
    }

    public static synchronized BitmapGlobalConfig getInstance(Context context, String diskCachePath) {
        BitmapGlobalConfig config = configs.get(diskCachePath);
        if (config == null) {
            config = new BitmapGlobalConfig(diskCachePath);
            configs.put(diskCachePath, config);
        }
        return config;
    }

    /**
     * The setters here only store their values, and nothing in this stub reads them, whereas
     * xUtils applies these settings to its bitmap cache and image loading.
     */
    public void setDefaultReadTimeout(int defaultReadTimeout) {
        this.defaultReadTimeout = defaultReadTimeout;
    }

    public void setDefaultCacheExpiry(long defaultCacheExpiry) {
        this.defaultCacheExpiry = defaultCacheExpiry;
    }

    public void setDiskCacheSize(int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
    }

    public void setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void setFileNameGenerator(MD5FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }
}
