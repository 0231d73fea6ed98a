/*
 * Signs a user in by phone number and password. Setup fills both inputs from stored config and
 * wires the links and the login button. The button validates the inputs and starts signInRunnable
 * on a new thread, which signs the fields with MD5 and posts them as JSON. handlerCallback takes
 * the reply tagged FIRST_DATA, stores the returned user id and token plus the typed credentials,
 * sets the push alias and opens the main screen. The Back4 event clears the form, while Back12 and
 * Back13 close the screen.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back12;
import com.fenvoto.xiuhu.bean.Back13;
import com.fenvoto.xiuhu.bean.Back4;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.jpush.MyTagAliasCallback;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.activity_login_tv_register)
    protected TextView tv_register;

    @Bind(R.id.activity_login_tv_find_insert)
    protected TextView tv_find_insert;

    @Bind(R.id.activity_login_tv_login)
    protected TextView tv_login;

    @Bind(R.id.activity_login_et_insert)
    protected EditText et_insert;
    @Bind(R.id.activity_login_et_account)
    protected EditText et_account;

    /**
     * Tag passed with the sign-in request and compared against each reply's num entry.
     */
    private int FIRST_DATA = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);
        // Fills both inputs with the values handlerCallback saved after the last successful login.
        et_account.setText(AppConfig.getAppConfig("mobile"));
        et_insert.setText(AppConfig.getAppConfig("password"));
        // Places the cursor after the prefilled phone number.
        et_account.setSelection(AppConfig.getAppConfig("mobile").length());
        setClick();
    }

    private void setClick() {
        tv_find_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FindPassWordFristActivity.class);
                startActivity(intent);
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
            }
        });
        // Masks the password characters.
        et_insert.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_insert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the cursor moves to the end of the trimmed text, so typing
                // continues at the end.
                et_insert.setSelection(et_insert.getText().toString().trim().length());
            }

        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone format is checked first, then for a non-blank password; either failure
                // toasts and returns before any request is made.
                if (!PatternUtil.patternPhone(et_account.getText().toString().trim())) {
                    T.showShort(context, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(et_insert.getText().toString().trim())) {
                    T.showShort(context, "密码不能为空");
                    return;
                }
                // The worker thread reads both inputs itself; handlerCallback cancels the progress
                // dialog.
                new Thread(signInRunnable).start();
                mProgressHUD = ProgressHUD.show(context,
                        "登录中...", true);
            }
        });
    }

    Runnable signInRunnable = new Runnable() {
        @Override
        public void run() {
            // Joined in the documented order
            // 1|Mobile|PassWord|Time|Token|UserID|Uuid|Version|AppKey, with Token and UserID read
            // from stored config, so they hold whatever the previous login saved; e.g. account "A"
            // and password "p" give "1|A|p|" followed by time, token, user id, device id, version
            // and app key.
            String sign_before = 1 + "|" + et_account.getText().toString().trim() + "|" + et_insert.getText().toString().trim() + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token")
                    + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String Sign = MD5.getMD5Str(sign_before);
            /**
             * Mobile	是	String	用户名
             * PassWord	是	String	登录密码原值
             * UserID	是	String	用户ID
             * Token	是	String	验证Token
             * Uuid	是	String	设备唯一标识
             * Angent  是	String	Android:1 iOS:2
             * Version	是	String	App版本
             * Time	是	String	接口访问时间
             * Sign	是	String	签名数据：1|Mobile|PassWord|Time|Token|UserID|Uuid|Version|AppKey
             */
            JSONObject params = new JSONObject();
            try {
                params.put("Mobile", et_account.getText().toString().trim());
                params.put("PassWord", et_insert.getText().toString().trim());
                params.put("UserID", AppConfig.getAppConfig("userId"));
                params.put("Token", AppConfig.getAppConfig("token"));
                params.put("Uuid", MyApplication.deviceid);
                params.put("Angent", "1");
                params.put("Version", SystemTool.getAppVersionName(MyApplication._context) + "");
                // This is the same timeCurrent used in the signature, so Time and Sign agree.
                params.put("Time", MyApplication.timeCurrent);
                params.put("Sign", Sign);
                PostStringBuilder postStringBuilder = OkHttpUtils.postString();
                // The body is the JSON text, sent with the app's JSON media type.
                postStringBuilder.mediaType(MyApplication.jsonMediaType).content(params.toString());

                OkHttp.OKdoPost(Constant.CUSTOMER_SIGNIN_URL, mHandler, postStringBuilder, FIRST_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    protected ProgressHUD mProgressHUD;

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_error:
                Bundle DataFailure = msg.getData();
                // Replies with another tag are ignored; for this one the server message is toasted
                // and the dialog is closed.
                if (FIRST_DATA == DataFailure.getInt("num")) {
                    String DataFailureMsg = DataFailure.getString("msg");
                    T.showShort(context, DataFailureMsg);
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                }
                break;
            case OkHttp.ok_success:
                Bundle DataSuccess = msg.getData();
                if (FIRST_DATA == DataSuccess.getInt("num")) {
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                    try {
                        // msg.obj holds the response body, and its Content object supplies the new
                        // UserID and Token.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject content = jsonObject.getJSONObject("Content");
                        /**
                         * 登陆成功，保存登录信息
                         */
                        AppConfig.setAppConfig("userId", content.optString("UserID"));
                        AppConfig.setAppConfig("token", content.optString("Token"));
                        // The typed phone and password are saved so that initDate can prefill them
                        // next time.
                        AppConfig.setAppConfig("mobile", et_account.getText().toString().trim());
                        AppConfig.setAppConfig("password", et_insert.getText().toString().trim());

                        T.showShort(context, "登录成功");

                        /**
                         * 设置推送Ailas，Ailas用手机号
                         */
                        JPushInterface.setAlias(context, content.optString("Mobile"), new MyTagAliasCallback());

                        // The main screen opens without finishing this one; a later Back12 or
                        // Back13 event closes it.
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    //清空输入框，焦点回到账号
    public void onEventMainThread(Back4 back) {
        et_insert.setText("");
        et_account.setText("");
        // The field is made focusable, including in touch mode, so that the following requestFocus
        // can take effect.
        et_account.setFocusable(true);
        et_account.setFocusableInTouchMode(true);
        et_account.requestFocus();
    }

    /**
     * Back13 and Back12 both close the login screen.
     */
    public void onEventMainThread(Back13 back) {
        finish();
    }

    public void onEventMainThread(Back12 back) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initDate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
