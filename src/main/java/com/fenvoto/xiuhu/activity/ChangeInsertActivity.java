/*
 * Lets a signed-in user change their password. initDate masks the three entry fields and wires the
 * back and confirm controls. A confirm click validates the input and starts changePasswordRunnable
 * on a new thread, which sends a signed GET request whose outcome comes back to handlerCallback
 * through mHandler. Requests carry the FIRST_DATA tag, and handlerCallback acts only on replies
 * whose "num" extra matches it. The click handler uses mProgressHUD as a busy flag, and
 * handlerCallback dismisses and clears it when a reply arrives.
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
import com.fenvoto.xiuhu.bean.Back4;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

public class ChangeInsertActivity extends BaseActivity {

    @Bind(R.id.activity_change_insert_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_change_insert_et_old_insert)
    protected EditText et_old_insert;//原密码
    @Bind(R.id.activity_change_insert_et_new_insert)
    protected EditText et_new_insert;//新密码
    @Bind(R.id.activity_change_insert_et_new_insert2)
    protected EditText et_new_insert2;//新密码确认
    @Bind(R.id.activity_change_insert_tv_sure)
    protected TextView tv_sure;
    /**
     * Request tag passed to OKdoGet and compared against the "num" value of each reply; it is 1
     * and is never reassigned.
     */
    private int FIRST_DATA = 1;

    /**
     * Set by the confirm click when a request starts; handlerCallback dismisses it and sets it
     * back to null on either reply.
     */
    protected ProgressHUD mProgressHUD;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_insert);
    }

    @Override
    protected void initDate() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Masks the typed characters of the current password; the two new-password fields below
        // get the same treatment.
        et_old_insert.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        et_old_insert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end of the trimmed text after each edit; for example
                // "abc1 " (length 5) trims to length 4, so the cursor lands before the trailing
                // space.
                et_old_insert.setSelection(et_old_insert.getText().toString().trim().length());
            }
        });

        et_new_insert.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        et_new_insert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_new_insert.setSelection(et_new_insert.getText().toString().trim().length());
            }
        });

        et_new_insert2.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        et_new_insert2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_new_insert2.setSelection(et_new_insert2.getText().toString().trim().length());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while the dialog from an earlier submit is still showing, so a
                // second request is not started while one is pending.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    return;
                }
                // Both passwords are trimmed and must be 6 to 12 characters inclusive; for example
                // "abc12" (5 characters) gets the at-least-6 message and nothing is sent. The
                // rules are checked in order, so only the first failing one is shown.
                String oldPwd = et_old_insert.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    T.showShort(context, "当前密码不能为空");
                } else if (oldPwd.length() < 6) {
                    T.showShort(context, "当前密码至少为6位字符");
                } else if (oldPwd.length() > 12) {
                    T.showShort(context, "当前密码不能超过12位字符");
                } else {
                    String newPwd1 = et_new_insert.getText().toString().trim();
                    if (TextUtils.isEmpty(newPwd1)) {
                        T.showShort(context, "新密码不能为空");
                    } else if (newPwd1.length() < 6) {
                        T.showShort(context, "新密码至少为6位字符");
                    } else if (newPwd1.length() > 12) {
                        T.showShort(context, "新密码不能超过12位字符");
                    } else {
                        // The confirmation has no length check of its own; it must equal the new
                        // password exactly, and that value has already passed the 6–12 range.
                        String newPwd2 = et_new_insert2.getText().toString().trim();
                        if (newPwd1.equals(newPwd2)) {
                            // The thread starts before the dialog is shown. Both steps run within
                            // this click on the UI thread, so any later tap sees the dialog in the
                            // busy check.
                            new Thread(changePasswordRunnable).start();
                            mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                        } else {
                            T.showShort(context, "两次密码输入不一致");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected boolean handlerCallback(Message msg) {
        // msg.what selects ok_success or ok_error; other codes fall through to the base class
        // untouched.
        switch (msg.what) {
            case OkHttp.ok_success://获取数据成功
                Bundle bundle = msg.getData();
                int num = bundle.getInt("num");
                if (FIRST_DATA == num) {


                    // On success the saved mobile, password and token are blanked before the
                    // screen closes.
                    AppConfig.setAppConfig("mobile", "");
                    AppConfig.setAppConfig("password", "");
                    AppConfig.setAppConfig("token", "");
                    T.showShort(context, "密码修改成功");
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    finish();
                    // The Back4 event is posted after finish and reaches any EventBus subscriber
                    // registered for that type.
                    EventBus.getDefault().post(new Back4());
                }

                break;
            case OkHttp.ok_error://获取数据失败
                Bundle fail = msg.getData();
                int num1 = fail.getInt("num");
                if (FIRST_DATA == num1) {
                    // The error text from the reply's "msg" extra is shown as is, and the dialog
                    // is cleared so the user can submit again.
                    String err = fail.getString("msg");
                    T.showShort(context, err);
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                break;
            default:
                break;
        }

        // Runs for every message, including replies with another tag, so the base class still sees
        // them.
        return super.handlerCallback(msg);
    }

    /**
     * Runs on the worker thread started by the confirm click and reads the entry fields' text at
     * that moment.
     */
    Runnable changePasswordRunnable = new Runnable() {
        @Override
        public void run() {

            String time = MyApplication.timeCurrent;
            String version = SystemTool.getAppVersionName(MyApplication._context);
            // The signature input joins these values with "|": the literal 1 (also sent as
            // Angent), new password, old password, time, token, user id, device id, version and
            // app key. For example, new "abc123" and old "xyz789" give "1|abc123|xyz789|" followed
            // by the rest. Changing the order or any part changes the MD5 digest.
            String input = "1|" + et_new_insert.getText().toString().trim() + "|" + et_old_insert.getText().toString().trim() + "|"
                    + time + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + version + "|" + MyApplication.appKey;
            // The MD5 of the joined string is sent as the Sign parameter; the app key is only
            // hashed and never sent on its own.
            String sign = MD5.getMD5Str(input);


            GetBuilder getBuilder = OkHttpUtils
                    .get();
            // These parameter values repeat the trimmed passwords, time, token, user id, device id
            // and version used in the signature, so each value must match its counterpart there.
            getBuilder.addParams("OldPassword", et_old_insert.getText().toString().trim());
            getBuilder.addParams("NewPassword", et_new_insert.getText().toString().trim());
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", version + "");
            getBuilder.addParams("Time", time);
            getBuilder.addParams("Sign", sign);
            // mHandler and FIRST_DATA are passed along so that handlerCallback can match the reply
            // by its "num" tag.
            OkHttp.OKdoGet(Constant.CUSTOMER_NEW_PASSWORD_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };
}
