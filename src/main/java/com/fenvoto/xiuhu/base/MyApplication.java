/*
 * Application entry that first initializes the payment, push and Baidu map SDKs, then fills the
 * static fields the rest of the app reads. These cover the context, resources, a stable device id,
 * shared HTTP and bitmap utilities, storage paths, image cache settings and screen size. The
 * statics are null or empty until onCreate runs, so classes such as Constant and Info that read
 * them at class load depend on that order. getUDID derives the device id once and persists it.
 * initDiskPath must run before initBitmapGlobalConfig, because the cache uses IMAGE_PATH.
 */
package com.fenvoto.xiuhu.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Environment;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.fuqianla.paysdk.FuQianLa;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.fenvoto.xiuhu.R;
import com.squareup.okhttp.MediaType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class MyApplication extends MultiDexApplication {
    public static Context _context;
    public static Resources _resource;
    public static boolean isDebug=true;
    public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static Date curDate = new Date(System.currentTimeMillis());
    /**
     * Formatted once when the class loads, so it holds the start time, not the time at which it is
     * read.
     */
    public static String timeCurrent = formatter.format(curDate);

    public static HttpUtils httpUtils = null;
    public static String appKey="ZS-AMS-YD2016";
    public static String deviceid="";
    public static String token="";
    private int count = 0;
    public static BitmapUtils bitmapUtils = null; // 本地缓存图片工具类
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8"); // 网络请求json

    public static Resources resources() {
        return _resource;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FuQianLa.getInstance().init(getApplicationContext());
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);

        _context = getApplicationContext();
        _resource = _context.getResources();
        // Must follow the assignment of _context, since getUDID synchronizes on that context and
        // reads preferences through it.
        deviceid = getUDID();
        httpUtils = new HttpUtils();
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.position_banner);
        initDiskPath();
        initBitmapGlobalConfig();
        // Measured once at startup, so it reflects the orientation at that moment and is not
        // recomputed afterwards.
        screenSize = getScreenWidthAndHeight();
    }


    protected static final String PREFS_FILE = "gank_device_id.xml";
    protected static final String PREFS_DEVICE_ID = "gank_device_id";
    protected static String uuid;

    public static String getUDID() {
        // Double-checked: the outer test avoids locking once uuid is cached, and the inner test
        // stops two threads that both passed the outer test from each deriving and storing an id.
        if (uuid == null) {
            synchronized (_context) {
                if (uuid == null) {
                    final SharedPreferences prefs = _context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = id;

                    } else {

                        final String androidId = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        try {
                            // A name-based UUID from the same ANDROID_ID always yields the same
                            // string, so the id survives loss of the prefs file. One fixed
                            // ANDROID_ID value is rejected and falls through to the telephony id.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                            } else {
                                final String deviceId = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                // When there is no telephony id either, a random UUID is used, and
                                // it stays stable only because it is written to prefs afterwards.
                                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this wrap only satisfies
                            // the checked exception.
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
                    }
                }
            }
        }
        return uuid;
    }



    /**----------------------------调用屏幕宽度-----------------------------*/
    //屏幕的单位尺寸
    public static Point screenSize;



    private Point getScreenWidthAndHeight() {
        //获取屏幕像素大小
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        return getDisplaySize(defaultDisplay);
    }
    public static Point getDisplaySize(Display display) {
        Point outSize = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        outSize.set(dm.widthPixels,dm.heightPixels);
        return outSize;
    }

    /*SD上的存储包*/
    public static String DISK_ROOT_PATH;
    public static String FLODER_IMAGE = "Image";
    public static String IMAGE_PATH;


    private void initDiskPath() {
        // With external storage mounted, the root sits under the external directory, otherwise
        // under the data directory. Either way the package name is the last segment, and
        // IMAGE_PATH adds Image beneath it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            DISK_ROOT_PATH = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + getPackageName();
        } else {
            DISK_ROOT_PATH = Environment.getDataDirectory().getAbsolutePath()
                    + File.separator + getPackageName();
        }

        IMAGE_PATH = DISK_ROOT_PATH + File.separator + FLODER_IMAGE;
    }


    private void initBitmapGlobalConfig() {
        BitmapGlobalConfig globalConfig = BitmapGlobalConfig
                .getInstance(this, IMAGE_PATH);
        // 10000 ms is a 10 s read timeout, 864000000 ms is a 10-day cache expiry (864000000 /
        // 86400000), and 20 * 1024 * 1024 bytes is a 20 MB disk cache.
        globalConfig.setDefaultReadTimeout(10000); // 设置图片的下载超时时间
        globalConfig.setDefaultCacheExpiry(864000000L);
        globalConfig.setDiskCacheSize(20 * 1024 * 1024);
        globalConfig.setDiskCacheEnabled(true);
        globalConfig.setThreadPoolSize(4);
        globalConfig.setFileNameGenerator(new MD5FileNameGenerator());
    }



}
