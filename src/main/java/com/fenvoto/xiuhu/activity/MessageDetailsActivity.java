/*
 * Shows one message fetched from the server. initDate reads the message id from the launching
 * Intent's "MID" extra and starts a background thread that sends a signed GET request for that id.
 * handlerCallback later fills the title, body and time views from the reply's Content object. The
 * request and the reply meet only through mHandler and the FIRST_DATA tag, and the back image
 * closes the screen.
 */
package com.fenvoto.xiuhu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import org.json.JSONObject;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.activity_message_details_tv_content)
    protected TextView tv_content;

    @Bind(R.id.activity_message_details_tv_message_title)
    protected TextView tv_message_title;

    @Bind(R.id.activity_message_details_tv_time)
    protected TextView tv_time;

    @Bind(R.id.activity_message_details_tv_title)
    protected TextView tv_title;

    @Bind(R.id.activity_message_details_iv_back)
    protected ImageView iv_back;

    private String MID;

    /**
     * Tag passed with the request and compared against the reply bundle's "num" value, so only
     * this screen's fetch gets parsed.
     */
    private int FIRST_DATA = 1;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message_details);
    }

    @Override
    protected void initDate() {
        // MID must be set before the thread starts, since the runnable reads the field when it
        // runs.
        MID = getIntent().getStringExtra("MID");
        new Thread(runnable).start();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    String jsonData = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // A reply without a Content object throws here and is only logged, leaving
                        // the views unchanged. Fields absent inside Content become empty strings
                        // through optString.
                        JSONObject j = jsonObject.getJSONObject("Content");
                        tv_message_title.setText(j.optString("Title"));
                        tv_content.setText(j.optString("Message"));
                        tv_time.setText(j.optString("CreaDate"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sign is the MD5 of these values joined by "|", with the message id second. The same
            // values go out as separate parameters, except appKey, which enters only the hash.
            String index = "1|" + MID + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(index);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("MID", MID);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_MESSAGE_BY_ID_URL, mHandler, builder, FIRST_DATA);
        }
    };
}
