/*
 * Lets the user top up their account: on start it fetches and shows the balance, and the user
 * picks one of two payment rows and enters an amount. Pressing pay requests a recharge order; the
 * order fields in the reply start a FuQianLaPay payment, whose outcome comes back in
 * onActivityResult. A payCode of "9000" triggers a final after-recharge request, and its success
 * posts a Refresh event and closes the screen. The three server calls each run on a new thread
 * through OkHttp.OKdoGet with mHandler, and handlerCallback sorts the replies by request number;
 * payID carries state from the order reply into the final call.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 *
 * 账户充值
 */
public class AccountChargesActivity extends BaseActivity{

    @Bind(R.id.activity_account_charges_tv_pay)
    protected TextView tv_pay;
    @Bind(R.id.activity_account_charges_iv_choose3)
    protected ImageView iv_choose3;
    @Bind(R.id.activity_account_charges_rl_wechat)
    protected RelativeLayout rl_wechat;
    @Bind(R.id.activity_account_charges_iv_choose2)
    protected ImageView iv_choose2;
    @Bind(R.id.activity_account_charges_rl_aliPay)
    protected RelativeLayout rl_aliPay;
    @Bind(R.id.activity_account_charges_et_pay_money)
    protected EditText et_pay_money;
    @Bind(R.id.activity_account_charges_tv_account_balance)
    protected TextView tv_account_balance;
    @Bind(R.id.activity_account_charges_iv_back)
    protected ImageView iv_back;
    /**
     * Read from the "type" intent extra in initDate; "1" stays "1", and any other value, including
     * a missing extra (null), becomes "2".
     */
    private String type="1";

    /**
     * Request numbers passed to OKdoGet; handlerCallback tells the balance (1), order (2) and
     * after-recharge (3) replies apart by comparing them with the bundle's "num" value.
     */
    private int FIRST_DATA=1;
    private int SECOND_DATA=2;
    private int THIRD_DATA=3;

    /**
     * True means the rl_aliPay row is selected and the payment starts with channel "ali_pay_app";
     * false means rl_wechat and "wx_pay_app". The two ImageViews swap the second3 and second4
     * images to show which is picked.
     */
    private boolean isChoose=true;
    /**
     * Filled from the order reply's "payID" and sent, and signed, in runnable3; it stays "" until
     * an order reply has been parsed.
     */
    private String payID="";
    /**
     * Created when pay is pressed and cancelled on a failed request, a parse failure, a payment
     * result code other than "9000", or a completed recharge.
     */
    protected ProgressHUD mProgressHUD;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_charges);
    }

    /**
     * Starts the balance request before the listeners are set, then preselects a row from type.
     * For example type "1" puts second3 on iv_choose3 and sets isChoose false, so payment would
     * use "wx_pay_app".
     */
    @Override
    protected void initDate() {
        type=getIntent().getStringExtra("type");
        new Thread(runnable).start();
        setClick();
        if ("1".equals(type)) {
            iv_choose3.setImageResource(R.mipmap.activity_device_details_second3);
            iv_choose2.setImageResource(R.mipmap.activity_device_details_second4);
            type="1";
            isChoose=false;
        }else{
            iv_choose3.setImageResource(R.mipmap.activity_device_details_second4);
            iv_choose2.setImageResource(R.mipmap.activity_device_details_second3);
            type="2";
            isChoose=true;
        }
    }


    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the selection actually changes, so tapping the already-selected
                // row does nothing.
                if (!isChoose) {
                    iv_choose3.setImageResource(R.mipmap.activity_device_details_second4);
                    iv_choose2.setImageResource(R.mipmap.activity_device_details_second3);
                    isChoose=true;
                }
            }
        });
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChoose) {
                    iv_choose3.setImageResource(R.mipmap.activity_device_details_second3);
                    iv_choose2.setImageResource(R.mipmap.activity_device_details_second4);
                    isChoose=false;
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; any other text, such as "0" or "abc", is sent as the
                // amount and signed as is.
                if (TextUtils.isEmpty(et_pay_money.getText().toString())) {
                    T.showShort(context,"请输入充值金额");
                }else{
                    // The order request starts before the HUD is shown, and its reply may arrive
                    // on the handler while the HUD is still on screen.
                    new Thread(runnable2).start();
                    mProgressHUD = ProgressHUD.show(context,"", true);
                }
            }
        });
    }

    /**
     * Drives the payment chain: a number 2 reply starts the payment screen, and a number 3 reply
     * ends the flow. Both branches fall through to super.handlerCallback, whose return value is
     * passed back.
     */
    @Override
    protected boolean handlerCallback(Message message) {
        switch (message.what) {
            case OkHttp.ok_error:
                Bundle bundle2 = message.getData();
                // A failure toast is shown only for the order request; a failed balance or
                // after-recharge call just cancels the HUD, if one exists.
                if (SECOND_DATA==bundle2.getInt("num")) {
                    String msg = bundle2.getString("msg");
                    T.showShort(context, msg);
                }
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                break;
            case OkHttp.ok_success:  //成功

                Bundle bundle = message.getData();
                if (FIRST_DATA==bundle.getInt("num")) {
                    String content = message.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        JSONObject content1 = jsonObject.getJSONObject("Content");
                        // optString returns "" for a missing Balance, so the view would read just
                        // "¥"; a missing "Content" object throws JSONException and leaves the old
                        // text.
                        tv_account_balance.setText("¥"+content1.optString("Balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (SECOND_DATA==bundle.getInt("num")){
                    String content=message.obj.toString();
                    try {
                        JSONObject jsonObject=new JSONObject(content);
                        JSONObject content1=jsonObject.getJSONObject("Content");
                        payID=content1.optString("payID");
                        String payOrderNo=content1.optString("orderID");
                        // A missing or non-numeric "amount" makes parseDouble throw
                        // NumberFormatException, which the catch below turns into the retry toast.
                        Double pay_amount=Double.parseDouble(content1.optString("amount"));
                        String subject=content1.optString("subject");
                        String body=content1.optString("body");
                        String phone=content1.optString("phone");
                        String notifyUrl=content1.optString("notifyUrl");
                        // Both calls send the same order fields; only the channel string differs,
                        // chosen by the row selected when the reply arrives, not when pay was
                        // pressed.
                        if (isChoose) {
                            new FuQianLaPay.Builder(this)
                                    .model(1)
                                    .orderID(payOrderNo)
                                    .amount(pay_amount)
                                    .subject(subject)
                                    .body(body)
                                    .notifyUrl(notifyUrl)
                                    .build()
                                    .startPay("ali_pay_app");
                        }else{
                            new FuQianLaPay.Builder(this)
                                    .model(1)
                                    .orderID(payOrderNo)
                                    .amount(pay_amount)
                                    .subject(subject)
                                    .body(body)
                                    .notifyUrl(notifyUrl)
                                    .build()
                                    .startPay("wx_pay_app");
                        }
                    } catch (Exception e) {
                        // Catches JSON errors and number parsing alike, so any bad order reply
                        // cancels the HUD and asks the user to retry.
                        e.printStackTrace();
                        if (mProgressHUD != null) {
                            mProgressHUD.cancel();
                        }
                        T.showShort(context,"充值失败,请重试");
                    }
                }else if (THIRD_DATA==bundle.getInt("num")){
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                    // Other screens subscribed to Refresh get the event before this one closes
                    // with finish.
                    EventBus.getDefault().post(new Refresh());
                    T.showShort(context,"充值成功");
                    finish();
                }
                break;
            default:
                break;
        }
        return super.handlerCallback(message);
    }

    /**
     * Requests the current balance. The signature is the MD5 of the pipe-joined values, for
     * example "1|t|k|u|d|v|a" for time t, token k, user u, device d, version v and appKey a.
     * appKey is only signed, never sent as a parameter.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String str = "1" + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" +
                    AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" +
                    SystemTool.getAppVersionName(MyApplication._context)+ "|" +MyApplication.appKey;
            String sign = MD5.getMD5Str(str);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_CUSTOMER_INFO_URL,mHandler,getBuilder,FIRST_DATA);
        }
    };

    /**
     * Requests a recharge order for the entered amount with RechargeFlag "1". The signed string
     * puts the amount first, then "1|1", then the common fields, so an amount of "50" gives
     * "50|1|1|t|k|u|d|v|a".
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            String str = et_pay_money.getText().toString()+"|1|1|"+MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" +
                    AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" +
                    SystemTool.getAppVersionName(MyApplication._context)+ "|" +MyApplication.appKey;
            String sign = MD5.getMD5Str(str);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("amount",et_pay_money.getText().toString());
            getBuilder.addParams("RechargeFlag","1");
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.PAYMENT_GET_RECHARGE_ORDER_URL,mHandler,getBuilder,SECOND_DATA);
        }
    };

    /**
     * Reports the completed payment. It signs and sends the payID saved from the order reply and
     * re-reads the amount field, giving "50|1|p|t|k|u|d|v|a" for amount "50" and payID p.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            String str = et_pay_money.getText().toString()+"|1|"+payID+"|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" +
                    AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" +
                    SystemTool.getAppVersionName(MyApplication._context)+ "|" +MyApplication.appKey;
            String sign = MD5.getMD5Str(str);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("payID",payID);
            getBuilder.addParams("amount", et_pay_money.getText().toString());
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.PAYMENT_AFTER_RECHARGE_URL,mHandler,getBuilder,THIRD_DATA);
        }
    };


    /**
     * Only a result with request code 4017 and result code 1987 is handled here; every result is
     * still passed on to the superclass afterwards. With null data nothing is done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the FuQianLa payment screen
        if (requestCode == 4017 && resultCode == 1987) {
            if (data != null) {
                FuQianLaResult result = data.getParcelableExtra("pay_result");
                // Only payCode "9000" leads to the after-recharge request; any other code cancels
                // the HUD and shows the retry toast without notifying the server.
                if ("9000".equals(result.payCode)) {
                    new Thread(runnable3).start();
                }else{
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                    T.showShort(context,"充值失败,请重试");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
