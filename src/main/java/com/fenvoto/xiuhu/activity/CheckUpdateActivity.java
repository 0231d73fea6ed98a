/*
 * A settings screen that shows the app's version name and cache size, with actions to clear caches
 * and to ask the server whether a newer version exists. Clearing runs on the click itself and then
 * re-reads the size. The version check runs on a new thread; its reply returns through mHandler to
 * handlerCallback, which compares the server's version code with the installed one and starts
 * AppUpdate only when the server's is higher.
 */
package com.fenvoto.xiuhu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.AppUpdate;
import com.fenvoto.xiuhu.util.DataCleanManager;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import org.json.JSONObject;

public class CheckUpdateActivity extends BaseActivity{
    @Bind(R.id.activity_check_update_iv_back)
    protected ImageView iv_back;
    @Bind((R.id.activity_check_update_tv_current_version))
    protected TextView tv_current_version;
    @Bind((R.id.activity_check_update_rl_current_version))
    protected RelativeLayout rl_current_version;
    @Bind((R.id.activity_check_update_tv_cache))
    protected TextView tv_cache;
    @Bind((R.id.activity_check_update_rl_clear_cache))
    protected RelativeLayout rl_clear_cache;

    /**
     * Tag sent with the version request and matched against the reply's "num" value.
     */
    private int FIRST_DATA = 1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_update);
    }

    @Override
    protected void initDate() {
        // For example a version name of "2.1.0" is shown as "V2.1.0".
        tv_current_version.setText("V" + SystemTool.getAppVersionName(MyApplication._context));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caches and databases are wiped first, and then the size label is recomputed to
                // show what remains. A failure to measure is only logged, and the success toast
                // still appears.
                DataCleanManager.clearAllCache(context);
                DataCleanManager.cleanDatabases(context);
                try {
                    tv_cache.setText(DataCleanManager.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                T.showShort(context,"清除缓存成功");
            }
        });
        rl_current_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own thread and request; nothing stops several checks from
                // running at once.
                new Thread(checkVersionRunnable).start();

            }
        });
        // Initial cache size. If measuring fails, the label keeps the text it had from the layout.
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    Runnable checkVersionRunnable = new Runnable() {
        public void run() {
            String time = MyApplication.timeCurrent;
            String UserID = AppConfig.getAppConfig("userId");
            String Token = AppConfig.getAppConfig("token");
            String Uuid = MyApplication.deviceid;
            String Angent = "1";
            String version = SystemTool.getAppVersionName(MyApplication._context) + "";
            String versioncode = SystemTool.getAppVersionCode(MyApplication._context)+"";
            // Signature input: three literal "1" values, then time, token, user id, device id,
            // version name, version code and app key, joined by "|". The MD5 of this is sent as
            // Sign, but the key itself is not sent.
            String Key = "1|1|1|" + MyApplication.timeCurrent + "|" + Token + "|" + UserID + "|" + Uuid + "|" + version + "|" + SystemTool.getAppVersionCode(MyApplication._context) + "|" + MyApplication.appKey;
            String Sign = MD5.getMD5Str(Key);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("VersionCode", versioncode);
            builder.addParams("AppType","1");
            builder.addParams("SystemType","1");
            builder.addParams("UserID", UserID);
            builder.addParams("Token", Token);
            builder.addParams("Uuid", Uuid);
            builder.addParams("Angent", Angent);
            builder.addParams("version", version);
            builder.addParams("Time", time);
            builder.addParams("Sign", Sign);
            OkHttp.OKdoGet(Constant.USER_CHECK_VERSION_URL, mHandler, builder, FIRST_DATA);
        }
    };
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            // An error reply is shown to the user as the up-to-date toast; no reply body is
            // inspected.
            case OkHttp.ok_error:
                T.showShort(context,"已是最新版本");
                break;
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                int num = bundle.getInt("num");
                if (FIRST_DATA==num) {
                    String json = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject content = jsonObject.getJSONObject("Content");
                        // For example, a server code of 12 against an installed 11 calls
                        // checkUpdate; 11 or lower does nothing and shows no message. An empty or
                        // non-numeric VersionCode throws and is caught by the broad catch.
                        int versionCode = Integer.parseInt(content.optString("VersionCode"));
                        // The server's version name and download URL are passed on; the last two
                        // arguments are fixed as "" and "0".
                        AppUpdate appUpdate = new AppUpdate(context,content.optString("VersionNum"),content.optString("AppUrl"),"","0");
                        if (versionCode>SystemTool.getAppVersionCode(context)){
                            appUpdate.checkUpdate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            // Success falls through to here, and the message then goes on to the base handler.
            default:
                break;
        }
        return super.handlerCallback(msg);
    }
}
