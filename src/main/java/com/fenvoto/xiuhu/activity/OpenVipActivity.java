/*
 * Lets the user pick one of three payment methods and pay a fixed VIP amount. The three rows act
 * as radio buttons that set type and swap the choice images. The pay button either opens
 * InputPayInsertActivity2 (type "3") or sends an order request tagged FIRST_DATA while a progress
 * HUD shows. The order reply feeds the payment SDK, whose result arrives in onActivityResult. An
 * accepted payment triggers a confirmation request with payID, tagged SECOND_DATA; its success
 * posts Refresh on the default EventBus and closes the page. A Back15 event also closes the page.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fuqianla.paysdk.FuQianLaPay;
import com.fuqianla.paysdk.bean.FuQianLaResult;
import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back15;
import com.fenvoto.xiuhu.bean.Refresh;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通VIP界面
 * */
public class OpenVipActivity extends BaseActivity {
    @Bind(R.id.activity_open_vip_rl_aliPay)
    protected RelativeLayout rl_aliPay; //支付宝

    @Bind(R.id.activity_open_vip_rl_wechat)
    protected RelativeLayout rl_wechat; //微信

    @Bind(R.id.activity_open_vip_rl_account)
    protected RelativeLayout rl_account; //账户支付

    @Bind(R.id.activity_open_vip_iv_choose2)
    protected ImageView iv_choose2; //支付宝单选框
    @Bind(R.id.activity_open_vip_iv_choose3)
    protected ImageView iv_choose3; //微信单选框
    @Bind(R.id.activity_open_vip_iv_choose4)
    protected ImageView iv_choose4; //账户支付单选框

    @Bind(R.id.activity_open_vip_iv_back)
    protected ImageView iv_back; //返回
    @Bind(R.id.activity_open_vip_tv_open)
    protected TextView tv_open; //立即支付

    /**
     * The selected method as a string. Each row's click sets it, the pay button branches on it,
     * and the order reply handler picks the payment channel from it.
     */
    private String type="1"; //默认是1，微信
    private int FIRST_DATA=1;
    private int SECOND_DATA=2;
    /**
     * Shown when the order request starts. It is cancelled on an error reply, on a rejected
     * payment result or after a confirmed recharge.
     */
    protected ProgressHUD mProgressHUD; //加载加载框

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_open_vip);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);

        setClick(); //点击事件

    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when this row is already selected. Otherwise it gives this row's
                // image second3, gives the other two second4, and records the choice.
                if (!"2".equals(type)){
                    iv_choose3.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose4.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose2.setImageResource(R.mipmap.activity_device_details_second3);
                    type="2"; //支付宝
                }
            }
        });
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(type)){
                    iv_choose2.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose4.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose3.setImageResource(R.mipmap.activity_device_details_second3);
                    type="1"; //微信
                }
            }
        });
        rl_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"3".equals(type)){
                    iv_choose2.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose3.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose4.setImageResource(R.mipmap.activity_device_details_second3);
                    type="3"; //账户支付
                }
            }
        });
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" moves to a separate screen, with no order request and no progress HUD.
                if ("3".equals(type)){
                    Intent it = new Intent(context,InputPayInsertActivity2.class);
                    startActivity(it);
                }else {
                    new Thread(runnable).start();
                    //立即支付网络请求 加载加载框
                    mProgressHUD = ProgressHUD.show(context, "", true);
                }
            }
        });
    }
    /**
     * Filled from the order reply, then sent and signed in the confirmation request. It stays
     * empty until an order reply has arrived.
     */
    private String payID= ""; //下单返回的支付id
    /**
     * The fixed amount sent and signed in both requests. The amount handed to the payment SDK
     * comes instead from the order reply.
     */
    private String Amount= "2000"; //充值金额
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The signature input is Amount, "1", "2", time, token, user id, device id, version
            // and appKey, joined by "|" and hashed with MD5. "1" matches Angent and "2" matches
            // RechargeFlag, while appKey is only hashed and never sent.
            String sign=Amount+"|1|2|"+ MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+MyApplication.deviceid+"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5= MD5.getMD5Str(sign);
            GetBuilder builder= OkHttpUtils.get();
            builder.addParams("amount",Amount);
            builder.addParams("RechargeFlag","2");
            builder.addParams("UserID",AppConfig.getAppConfig("userId"));
            builder.addParams("Token",AppConfig.getAppConfig("token"));
            builder.addParams("Uuid",MyApplication.deviceid);
            builder.addParams("Angent","1");
            builder.addParams("version",""+ SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time",MyApplication.timeCurrent);
            builder.addParams("Sign",md5);
            // The reply is tagged FIRST_DATA, which handlerCallback uses to start the payment SDK.
            OkHttp.OKdoGet(Constant.PAYMENT_GET_RECHARGE_ORDER_URL,mHandler,builder,FIRST_DATA);
        }
    };
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            // Signs the confirmation with payID in the third slot where the order request had "2".
            // Amount must match the value sent as a parameter.
            String sign=Amount+"|1|"+payID+"|"+ MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+MyApplication.deviceid+"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5= MD5.getMD5Str(sign);
            GetBuilder builder= OkHttpUtils.get();
            builder.addParams("payID",payID);
            builder.addParams("amount",Amount);
            builder.addParams("UserID",AppConfig.getAppConfig("userId"));
            builder.addParams("Token",AppConfig.getAppConfig("token"));
            builder.addParams("Uuid",MyApplication.deviceid);
            builder.addParams("Angent","1");
            builder.addParams("version",""+ SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time",MyApplication.timeCurrent);
            builder.addParams("Sign",md5);
            OkHttp.OKdoGet(Constant.PAYMENT_AFTER_RECHARGE_URL,mHandler,builder,SECOND_DATA);
        }
    };
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what){
            case OkHttp.ok_success:
                Bundle bd = msg.getData();
                if(FIRST_DATA == bd.getInt("num")){
                    String s = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(s);
                        JSONObject json2 = json.getJSONObject("Content");
                        // Kept in a field because runnable2, started later from onActivityResult,
                        // needs it.
                        payID= json2.optString("payID"); // 下单返回的支付id
                        String orderID = json2.optString("orderID");
                        Double amount = Double.parseDouble(json2.optString("amount"));
                        String subject = json2.optString("subject");
                        String body = json2.optString("body");
                        json2.optString("phone");
                        String notifyUrl = json2.optString("notifyUrl");

                        // Only types "1" and "2" reach this point, since the pay button never
                        // sends the order request for type "3". Each type starts the SDK with its
                        // own channel string.
                        if ("2".equals(type)){
                            //开启支付宝
                            new FuQianLaPay.Builder(this)
                                    .model(1)
                                    .orderID(orderID)
                                    .amount(amount)
                                    .subject(subject)
                                    .body(body)
                                    .notifyUrl(notifyUrl)
                                    .build()
                                    .startPay("ali_pay_app");
                        }else if ("1".equals(type)){
                            //开启微信
                            new FuQianLaPay.Builder(this)
                                    .model(1)
                                    .orderID(orderID)
                                    .amount(amount)
                                    .subject(subject)
                                    .body(body)
                                    .notifyUrl(notifyUrl)
                                    .build()
                                    .startPay("wx_pay_app");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(SECOND_DATA == bd.getInt("num")){
                    //支付回调成功
                    if (null != mProgressHUD){
                        mProgressHUD.cancel();
                    }
                    EventBus.getDefault().post(new Refresh());
                    T.showShort(context,"充值成功");
                    finish();
                }
                break;
            case OkHttp.ok_error:
                Bundle bd2 = msg.getData();
                // Only a failed confirmation shows the server message from the Bundle key "msg";
                // any error only cancels the HUD.
                if(SECOND_DATA == bd2.getInt("num")){
                    String s = bd2.getString("msg");
                    T.showShort(context,s);
                }
                if (null != mProgressHUD){
                    mProgressHUD.cancel();
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this request and result code pair with a non-null data Intent; any other
        // result passes straight to super.
        if (requestCode == 4017 && resultCode == 1987 && data != null) {
            FuQianLaResult fuQianLaResult = data
                    .getParcelableExtra("pay_result");

            // Only a payCode equal to "9000" starts the confirmation request. Every other code
            // cancels the HUD and asks the user to retry.
            if ("9000".equals(fuQianLaResult.payCode)){
                //开启线程
                new Thread(runnable2).start();
            }else{
                if (null != mProgressHUD){
                    mProgressHUD.cancel();
                }
                T.showShort(context,"充值失败,请重试");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 收到Back15事件时关闭页面
    public void onEventMainThread(Back15 bean) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that Back15 events are no longer delivered after destruction.
        EventBus.getDefault().unregister(this);

    }
}
