/*
 * Runs the second step of recovering a password: it takes the verified code and phone number from
 * the intent, asks for the new password twice and posts the change on a worker thread. The reply
 * comes back through handlerCallback on mHandler, tagged FIRST_DATA. On success it clears the
 * stored mobile and password settings, posts a Back event so the first step closes too, and
 * finishes.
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
import com.fenvoto.xiuhu.bean.Back;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FindPassWordSecondActivity extends BaseActivity{

    //密码输入框
    @Bind(R.id.activity_find_password_second_et_insert2)
    protected EditText et_insert2;
    @Bind(R.id.activity_find_password_second_et_insert1)
    protected EditText et_insert1;
    //返回键
    @Bind(R.id.activity_find_password_second_iv_back)
    protected ImageView iv_back;
    //确定
    @Bind(R.id.activity_find_password_second_tv_sure)
    protected TextView tv_sure;
    //接口
    private int FIRST_DATA = 1;
    //验证码
    private String code;
    //手机号
    private String mobile;
    //等待框
    protected ProgressHUD mProgressHUD ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_password_second);
    }

    @Override
    protected void initDate() {
        // FindPassWordFristActivity puts these extras after a successful code check; both go
        // unchanged into the request body and the sign.
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Masks the typed characters as a password.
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
                // Moves the cursor to the length of the trimmed text, so when the text has
                // trailing spaces the cursor lands before them rather than at the very end.
                et_insert1.setSelection(et_insert1.getText().toString().trim().length());//将光标移至最后
            }
        }) ;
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
                et_insert2.setSelection(et_insert2.getText().toString().trim().length());//将光标移至最后
            }
        }) ;
        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order on the trimmed first entry: not empty, 6 to 12 characters
                // inclusive, then equal to the trimmed second entry. For example, 5 or 13
                // characters are rejected while 6 and 12 pass. Only then is the request started
                // and the progress dialog shown.
                String insert1 = et_insert1.getText().toString().trim() ;
                if(TextUtils.isEmpty(insert1)){
                    T.showShort(context, "密码不能为空");
                } else if(insert1.length()<6){
                    T.showShort(context, "密码至少为6位字符");
                } else if(insert1.length()>12){
                    T.showShort(context, "密码不能超过12位字符");
                } else if(!insert1.equals(et_insert2.getText().toString().trim())){
                    T.showShort(context, "两次密码输入不一致");
                } else {
                    //线程
                    new Thread(changePasswordRunnable).start();
                    //等待
                    mProgressHUD = ProgressHUD.show(context, "提交中...",
                            true);
                }
            }
        });}
    //开启线程
    Runnable changePasswordRunnable = new Runnable() {
        @Override
        public void run() {
            // The sign is the MD5 of a pipe-joined string of the fixed prefix, the code, the
            // number, the trimmed new password, the time, the stored token and user ID, the device
            // ID, the app version and the app key; any change in order or content changes the
            // digest sent as Sign.
            String sign = MD5.getMD5Str("1|"+ code +"|"+ mobile +"|"+ et_insert1.getText().toString().trim() +"|"+ ""+MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+ AppConfig.getAppConfig("userId")+"|"+ MyApplication.deviceid +"|"+ ""+SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey);
            JSONObject object = new JSONObject() ;
            try{
                object.put("Mobile", mobile);//手机号
                object.put("Code", code);//验证码
                object.put("PassWord", et_insert1.getText().toString().trim());
                object.put("UserID", AppConfig.getAppConfig("userId"));
                object.put("Token", AppConfig.getAppConfig("token"));
                object.put("Uuid", MyApplication.deviceid);
                object.put("Angent", "1");
                object.put("Version", SystemTool.getAppVersionName(MyApplication._context) + "");
                object.put("Time", MyApplication.timeCurrent);
                object.put("Sign", sign);
                PostStringBuilder builder = OkHttpUtils.postString() ;
                builder.mediaType(MyApplication.jsonMediaType)
                        .content(object.toString());
                // Tagged FIRST_DATA so handlerCallback can match the reply; if building the body
                // throws, the exception is printed and no request is sent.
                OkHttp.OKdoPost(Constant.CUSTOMER_CHANGE_PASSWORD_URL, mHandler, builder, FIRST_DATA);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success://请求成功
                Bundle bundle = msg.getData();
                if(FIRST_DATA == bundle.getInt("num")){
                    // Empties the stored 'mobile' and 'password' settings once the change has
                    // succeeded.
                    AppConfig.setAppConfig("mobile", "");
                    AppConfig.setAppConfig("password", "");
                    T.showShort(context, "密码修改成功");
                    if(mProgressHUD != null){
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    // Back reaches FindPassWordFristActivity.onEventMainThread, which closes the
                    // first step; this screen then finishes itself.
                    EventBus.getDefault().post(new Back());
                    finish();
                }
                break;
            case OkHttp.ok_error://请求失败
                Bundle bundle2 = msg.getData();
                if(FIRST_DATA == bundle2.getInt("num")){
                    // On failure, shows the text OkHttp put under 'msg' and dismisses the dialog;
                    // both entries are kept, so the user can edit them and retry.
                    String jsMsg2 = bundle2.getString("msg");
                    T.showShort(context, jsMsg2);
                    if(mProgressHUD != null){
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                break;
        }
        return super.handlerCallback(msg);
    }
}
