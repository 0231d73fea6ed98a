/*
 * Lets a user set a six-digit payment password after verifying a phone number with an SMS code.
 * Button clicks validate the input and start worker threads that run one of two signed GET
 * requests, tagged 1 for sending the code and 2 for saving the password. OkHttp.OKdoGet reports
 * back through mHandler, and handlerCallback branches on the tag stored under "num". A successful
 * code request starts a countdown thread that posts what=3 and what=4 messages to update the code
 * button; isStop and the interrupt in onDestroy end that thread early.
 */
package com.fenvoto.xiuhu.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * 设置密码
 */
public class PayInsertActivity extends BaseActivity {
    /**
     * Read by the countdown loop in time(). time() clears it and stopThread() sets it, so the loop
     * exits at its next check.
     */
    protected boolean isStop = false;
    @Bind(R.id.activity_pay_insert_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_pay_insert_et_account)
    protected EditText et_account;
    @Bind(R.id.activity_pay_insert_et_code)
    protected EditText et_code;
    @Bind(R.id.activity_pay_insert_tv_get_code)
    protected TextView tv_get_code;
    @Bind(R.id.activity_pay_insert_et_insert1)
    protected EditText et_insert1;
    @Bind(R.id.activity_pay_insert_et_insert2)
    protected EditText et_insert2;
    @Bind(R.id.activity_pay_insert_tv_sure)
    protected TextView tv_sure;
    protected ProgressHUD mProgressHUD;
    protected Thread thread;
    /**
     * Request tags passed to OkHttp.OKdoGet. handlerCallback compares them with the "num" int in
     * the reply's data to tell the SMS reply (1) from the password reply (2).
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    Runnable sendCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // The signature is the MD5 of a leading "1", then mobile, send type "3", time, token,
            // user id, device id and app version, joined by "|" with the app key appended. The
            // parameters below carry the same values except the key, which is hashed but never
            // sent.
            String sign = MD5.getMD5Str("1|" + et_account.getText().toString().trim() + "|3|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder builder = OkHttpUtils.get();
            builder
                    .addParams("Mobile", et_account.getText().toString().trim())
                    .addParams("SType", "3")
                    .addParams("UserID", AppConfig.getAppConfig("userId"))
                    .addParams("Token", AppConfig.getAppConfig("token"))
                    .addParams("Uuid", MyApplication.deviceid)
                    .addParams("Angent", "1")
                    .addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context))
                    .addParams("Time", MyApplication.timeCurrent)
                    .addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.SMS_SEND_URL, mHandler, builder, FIRST_DATA);
        }
    };
    Runnable setPayPasswordRunnable = new Runnable() {
        @Override
        public void run() {
            // Here the signed string puts code, mobile and the first password field ahead of the
            // common time, token, user, device and version values. et_insert2 is left out because
            // the click handler has already required it to equal et_insert1.
            String sign = MD5.getMD5Str("1|" + et_code.getText().toString().trim() + "|" + et_account.getText().toString().trim() + "|" + et_insert1.getText().toString().trim() + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder builder = OkHttpUtils.get();
            builder
                    .addParams("Mobile", et_account.getText().toString().trim())
                    .addParams("Code", et_code.getText().toString().trim())
                    .addParams("PayPassword", et_insert1.getText().toString().trim())
                    .addParams("UserID", AppConfig.getAppConfig("userId"))
                    .addParams("Token", AppConfig.getAppConfig("token"))
                    .addParams("Uuid", MyApplication.deviceid)
                    .addParams("Angent", "1")
                    .addParams("Version", "" + SystemTool.getAppVersionName(MyApplication._context))
                    .addParams("Time", MyApplication.timeCurrent)
                    .addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_SET_PAY_PASSWORD_URL, mHandler, builder, SECOND_DATA);
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_insert);

    }

    @Override
    protected void initDate() {
        setClick();
    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A phone number that fails PatternUtil.patternPhone stops here with a toast and
                // leaves the button enabled.
                if (!PatternUtil.patternPhone(et_account.getText().toString().trim())) {
                    T.showShort(context, "请输入正确的手机号码");
                    return;
                }
                // The code button is disabled before the request so repeated taps cannot send
                // several codes. It is re-enabled only by an error reply for tag 1 or by the
                // countdown's what=4 message.
                tv_get_code.setClickable(false);
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.requestFocus();
                new Thread(sendCodeRunnable).start();
            }
        });
        //密码隐藏明文
        et_insert1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_insert1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the caret at the end of the masked text. It uses the trimmed length, so
                // this is the true end only when the text has no leading or trailing spaces.
                et_insert1.setSelection(et_insert1.getText().toString().trim().length());
            }
        });
        //密码隐藏明文
        et_insert2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_insert2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_insert2.setSelection(et_insert2.getText().toString().trim().length());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure: phone pattern,
                // non-empty code, non-empty password, trimmed length exactly 6, then equality of
                // the two trimmed entries. For example, "12345" stops at the length check before
                // the two fields are compared.
                if (!PatternUtil.patternPhone(et_account.getText().toString().trim())) {
                    T.showShort(context, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    T.showShort(context, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_insert1.getText().toString().trim())) {
                    T.showShort(context, "请输入支付密码");
                    return;
                }
                if (et_insert1.getText().toString().trim().length() != 6) {
                    T.showShort(context, "请输入6位数字支付密码");
                    return;
                }
                if (!et_insert1.getText().toString().trim().equals(et_insert2.getText().toString().trim())) {
                    T.showShort(context, "两次密码输入不一致");
                    return;
                }
                // The HUD is assigned just after the request thread starts. Both tag-2 branches of
                // handlerCallback null-check it before dismissing it. The error branch keeps the
                // screen open so the user can correct the input and submit again.
                new Thread(setPayPasswordRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "提交中...", true);
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success://成功
                Bundle b = msg.getData();
                if (FIRST_DATA == b.getInt("num")) {
                    tv_get_code.setBackgroundResource(R.drawable.attr_he16);
                    T.showShort(context, "短信已发送");
                    time();
                } else if (SECOND_DATA == b.getInt("num")) {
                    T.showShort(context, "支付密码设置成功");
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    finish();
                }
                break;
            case OkHttp.ok_error://显示讯息
                Bundle b2 = msg.getData();
                if (FIRST_DATA == b2.getInt("num")) {
                    // A failed code request re-enables and resets the button; stopThread also ends
                    // any countdown still running.
                    stopThread();
                    String msgFail = b2.getString("msg");
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("获取验证码");
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                    T.showShort(context, msgFail);
                } else if (SECOND_DATA == b2.getInt("num")) {
                    String msgFail = b2.getString("msg");
                    T.showShort(context, msgFail);
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                break;
            // what=3 carries the remaining seconds as text from time(). The field is null-checked
            // because the binder's unbind sets it to null.
            case 3:
                if (tv_get_code != null) {
                    tv_get_code.setText((String) msg.obj);
                }
                break;
            // what=4 ends a countdown by restoring the button's text, clickability and original
            // background.
            case 4:
                if (tv_get_code != null) {
                    tv_get_code.setText((String) msg.obj);
                    tv_get_code.setClickable(true);
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                }
                break;
        }

        // Every message, including the countdown ones, is also passed on to BaseActivity's
        // handler.
        return super.handlerCallback(msg);
    }

    /**
     * Counts down on its own thread, posting once per second after a one-second sleep: what=3 with
     * "60秒" through "1秒", then what=4 at i=0, so a full run takes about 61 seconds. A further
     * what=4 is posted after the loop, so a natural finish posts it twice and a stop through
     * isStop posts it once. An interrupt returns from the sleep without posting anything.
     */
    protected void time() {
        isStop = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 60;
                while (i >= 0 && !isStop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    Message message = Message.obtain();
                    if (i == 0) {
                        message.what = 4;
                        message.obj = "获取验证码";
                    } else {
                        message.what = 3;
                        message.obj = i + "秒";
                    }
                    --i;
                    mHandler.sendMessage(message);
                }
                Message message = Message.obtain();
                message.what = 4;
                message.obj = "获取验证码";
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    public void stopThread() {
        this.isStop = true;
    }

    @Override
    protected void onDestroy() {
        // Interrupting the countdown makes its sleep throw, so the thread returns without posting
        // more messages to this finished activity.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        super.onDestroy();
    }
}
