/*
 * Shows the cost of an order and pays it from the account balance. Tapping pay starts a GET for
 * the customer's info (tag 1). handlerCallback then reads Content.Balance and either shows
 * DeviceDetailsSecondHint3Pop or opens InputPayInsertActivity with the order id and cost. A
 * NowRepair event on the default EventBus shows a progress HUD and posts the order edit as JSON
 * (tag 2); success of that request opens OrderSubmitSuccessActivity. A Back10 event closes this
 * screen, and the bus registration made in initDate is undone in onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.NowRepair;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.DeviceDetailsSecondHint3Pop;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PayOrderActivity extends BaseActivity {
    @Bind(R.id.activity_pay_order_tv_sure_pay)
    protected TextView tv_sure_pay;
    @Bind(R.id.activity_pay_order_tv_all_money)
    protected TextView tv_all_money;
    @Bind(R.id.activity_pay_order_tv_visit_money)
    protected TextView tv_visit_money;
    @Bind(R.id.activity_pay_order_iv_back)
    protected ImageView iv_back;
    protected ProgressHUD mProgressHUD;
    private String orderId = "";
    private String serveRangeCost = "";
    /**
     * Tags handed to OkHttp. handlerCallback matches them against the "num" int in the reply to
     * tell the balance reply from the order-edit reply.
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    Runnable balanceRunnable = new Runnable() {
        @Override
        public void run() {
            // The signature covers only the common session fields plus the app key, which is
            // hashed but not sent. The edit request below inserts orderId after the leading "1".
            String sign = MD5.getMD5Str("1|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder builder = OkHttpUtils.get();
            builder
                    .addParams("UserID", AppConfig.getAppConfig("userId"))
                    .addParams("Token", AppConfig.getAppConfig("token"))
                    .addParams("Uuid", MyApplication.deviceid)
                    .addParams("Angent", "1")
                    .addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context))
                    .addParams("Time", MyApplication.timeCurrent)
                    .addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_CUSTOMER_INFO_URL, mHandler, builder, FIRST_DATA);
        }
    };
    Runnable editOrderRunnable = new Runnable() {
        @Override
        public void run() {
            String sign = MD5.getMD5Str("1|" + orderId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            JSONObject json = new JSONObject();
            try {
                json.put("OrderGUID", orderId);
                json.put("UserID", AppConfig.getAppConfig("userId"));
                json.put("Token", AppConfig.getAppConfig("token"));
                json.put("Uuid", MyApplication.deviceid);
                json.put("Angent", "1");
                json.put("Version", "" + SystemTool.getAppVersionName(MyApplication._context));
                json.put("Time", MyApplication.timeCurrent);
                json.put("Sign", sign);
                PostStringBuilder builder = OkHttpUtils.postString();
                builder
                        .mediaType(MyApplication.jsonMediaType)
                        .content(json.toString());
                // The body is sent as JSON rather than as query parameters. If building it throws,
                // the exception is printed and no request is sent, so no tag-2 reply follows.
                OkHttp.OKdoPost(Constant.CUSTOMER_ORDER_NOPAY_EDIT_ORDER_URL, mHandler, builder, SECOND_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_order);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);
        // Both amount labels show the same serveRangeCost extra with a yen sign. When the extra is
        // absent, getStringExtra returns null and the labels read "¥null".
        tv_visit_money.setText("\u00a5" + getIntent().getStringExtra("serveRangeCost"));
        orderId = getIntent().getStringExtra("orderId");
        serveRangeCost = getIntent().getStringExtra("serveRangeCost");
        tv_all_money.setText("\u00a5" + getIntent().getStringExtra("serveRangeCost"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sure_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No HUD is shown for the balance request, so the cancel calls in handlerCallback
                // only matter after a NowRepair event has created one.
                new Thread(balanceRunnable).start();
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success://成功
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle bundle = msg.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    String infoStr = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(infoStr);
                        JSONObject contentJson = jsonObject.getJSONObject("Content");
                        // optString yields an empty string when Balance is missing. The comparison
                        // with serveRangeCost decides between the popup and the password-entry
                        // screen. Any JSON failure inside the try shows a timeout toast.
                        String balance = contentJson.optString("Balance");
                        if (PatternUtil.compare(serveRangeCost, balance)) {
                            new DeviceDetailsSecondHint3Pop(context, serveRangeCost).show();
                        } else {
                            // The next screen gets orderId, type "1" and the cost as allCost. This
                            // activity stays open until a Back10 event finishes it.
                            Intent intent2Money = new Intent(context, InputPayInsertActivity.class);
                            intent2Money.putExtra("orderId", orderId);
                            intent2Money.putExtra("type", "1");
                            intent2Money.putExtra("allCost", serveRangeCost);
                            startActivity(intent2Money);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort(context, "请求超时，请重试");
                    }
                } else if (SECOND_DATA == bundle.getInt("num")) {
                    // Success of the order edit opens the confirmation screen without finishing
                    // this one.
                    startActivity(new Intent(context, OrderSubmitSuccessActivity.class));
                }
                break;
            case OkHttp.ok_error://显示讯息
                // Errors from either request share one path: cancel any HUD and toast the server
                // message.
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle b = msg.getData();
                String msgFail = b.getString("msg");
                T.showShort(context, msgFail);
                break;
        }

        return super.handlerCallback(msg);
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread for each posted event of the
     * parameter type while this activity is registered.
     */
    public void onEventMainThread(Back10 backEvent) {
        finish();
    }

    /**
     * Shows the HUD before starting the request so that handlerCallback's success or error branch
     * can cancel it.
     */
    public void onEventMainThread(NowRepair nowRepairEvent) {
        mProgressHUD = ProgressHUD.show(context, "", true);
        new Thread(editOrderRunnable).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initDate, so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
