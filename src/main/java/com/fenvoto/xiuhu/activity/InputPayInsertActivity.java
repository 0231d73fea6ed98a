/*
 * Collects a wallet password for an order and submits it to the wallet payment endpoint. The order
 * id, total and a type flag arrive as intent extras, and the keyboard is raised 300 ms after
 * setup. When the password view reports a full entry, payRunnable signs and sends the request on a
 * new thread while a progress dialog is shown. The reply comes back through handlerCallback, which
 * matches it by the FIRST_DATA tag. On failure it shows an insufficient-balance popup or an error
 * toast; on success it either opens the order-success screen or posts Back11 and closes.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.DeviceDetailsSecondHint2Pop;
import com.fenvoto.xiuhu.pop.DeviceDetailsSecondHint3Pop;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.fenvoto.xiuhu.view.PswInputView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class InputPayInsertActivity extends BaseActivity {
    @Bind(R.id.psw_input)
    protected PswInputView psw_input;

    @Bind(R.id.activity_input_pay_insert_iv_back)
    protected ImageView iv_back;

    /**
     * Order data from the intent plus the entered password; payInsert is filled by the input
     * callback before payRunnable reads it.
     */
    private String orderId = "", allCost = "", type = "1", payInsert = "";


    /**
     * Tag handed to the HTTP call and compared with the num entry of each reply, so only replies
     * to this request are acted on.
     */
    private int FIRST_DATA = 1;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_input_pay_insert);
    }

    @Override
    protected void initDate() {
        // Registering here lets onEventMainThread receive Back10; onDestroy unregisters.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        allCost = getIntent().getStringExtra("allCost");
        // If the caller passes no type extra, type becomes null, which fails every "1" check in
        // handlerCallback and so always takes the non-order branches.
        type = getIntent().getStringExtra("type");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard attached to this window before finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
            }
        });

        // One-shot delay: after 300 ms the task forces the keyboard up for the password view, then
        // cancels the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(psw_input, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 300);

        psw_input.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The password is stored first because the worker thread started next reads
                // payInsert when it builds the signature.
                payInsert = result;
                new Thread(payRunnable).start();
                mProgressHUD = ProgressHUD.show(context,
                        "支付中...", true);


                View peekDecorView = getWindow().peekDecorView();
                if (peekDecorView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
                }
            }
        });

    }

    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // Fields are joined by "|" in the documented Sign order, with 1 in the fifth slot to
            // match RechargeFlag; e.g. allCost "10.00", orderId "A1" and password "123456" give
            // "10.00|1|A1|123456|1|" followed by time, token, user id, device id, version and app
            // key, and the MD5 of that whole string becomes Sign.
            String sign_before = allCost + "|" + "1" + "|" + orderId + "|" + payInsert + "|" + 1 + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token")
                    + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String Sign = MD5.getMD5Str(sign_before);

            GetBuilder getBuilder = OkHttpUtils.get();
            /**
             * RechargeFlag	是	String	1：从订单支付  2：从我的钱包支付
             OrderGUID	否	String	订单Guid，当从钱包支付时可以为空（“”）
             Amount	是	String	充值金额或者订单支付金额
             PayPassword	是	String	用户输入的钱包支付密码，不是MD5加密后的值
             UserID	是	String	用户ID
             Token	是	String	验证Token
             Uuid	是	String	设备唯一标识
             Angent	是	String	Android:1 iOS:2
             Version	是	String	App版本
             Time	是	String	接口访问时间
             Sign	是	String	签名数据：
             Amount|1|OrderGUID|PayPassword|RechargeFlag|Time|Token|UserID|Uuid|Version|AppKey
             */
            getBuilder.addParams("RechargeFlag", "1");
            getBuilder.addParams("OrderGUID", orderId);
            getBuilder.addParams("Amount", allCost);
            getBuilder.addParams("PayPassword", payInsert);
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            // The same timeCurrent value went into the signature, so Time and Sign agree.
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", Sign);

            // FIRST_DATA tags this request; handlerCallback, reached through mHandler, checks it
            // to pick out this reply.
            OkHttp.OKdoGet(Constant.PAYMENT_BY_WALLET_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };

    protected ProgressHUD mProgressHUD;

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_error:
                // The progress dialog is cancelled on every error, before the tag is checked.
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle DataFailure = msg.getData();
                String DataFailureMsg = DataFailure.getString("msg");
                if (FIRST_DATA == DataFailure.getInt("num")) {
                    // An insufficient-balance message opens a popup instead of a toast: order
                    // payments (type "1") get the popup that is given the total, other callers get
                    // the plain one.
                    if ("账面余额不足".equals(DataFailureMsg)) {
                        if ("1".equals(type)) {
                            DeviceDetailsSecondHint3Pop deviceDetailsHintPop = new DeviceDetailsSecondHint3Pop(context, allCost);
                            deviceDetailsHintPop.show();
                        } else {
                            DeviceDetailsSecondHint2Pop deviceDetailsHintPop = new DeviceDetailsSecondHint2Pop(context);
                            deviceDetailsHintPop.show();
                        }
                    } else {
                        T.showShort(context, DataFailureMsg);
                    }
                    // Clears the entered digits so the user can try again.
                    psw_input.clearResult();
                }
                break;
            case OkHttp.ok_success:
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle DataSuccess = msg.getData();
                if (FIRST_DATA == DataSuccess.getInt("num")) {
                    // Order payments open the success screen and leave this activity open until a
                    // Back10 event closes it; other payments toast, post Back11 for listeners and
                    // finish.
                    if ("1".equals(type)) {
                        startActivity(new Intent(context, OrderSubmitSuccessActivity.class));
                    } else {
                        T.showShort(context, "支付成功");
                        EventBus.getDefault().post(new Back11());
                        finish();
                    }
                }
                break;
        }
        // The base handler still receives every message after this one has acted on it.
        return super.handlerCallback(msg);
    }

    /**
     * Closes this screen whenever a registered component posts Back10.
     */
    public void onEventMainThread(Back10 back) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
