/*
 * Lets the user edit their nickname. initDate prefills the field from the stored "nickName" value
 * and wires the back and save controls. A save click starts saveNameRunnable on a new thread, and
 * the signed GET request it sends reports back to handlerCallback through mHandler. On a reply
 * tagged FIRST_DATA, success stores the trimmed name, sets result code 2, posts a ChangeNickName
 * event and closes the screen. Failure shows the server message and keeps the screen open.
 */
package com.fenvoto.xiuhu.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.fenvoto.xiuhu.bean.ChangeNickName;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

public class ChangeNickNameActivity extends BaseActivity {

    @Bind(R.id.activity_change_nick_name_tv_save)
    protected TextView tv_save;
    @Bind(R.id.activity_change_nick_name_et_nickname)
    protected EditText et_nickname;
    @Bind(R.id.activity_change_nick_name_iv_back)
    protected ImageView iv_back;
    /**
     * Tag matched against each reply's "num" extra; it is 1 and is never reassigned.
     */
    private int FIRST_DATA = 1;

    protected ProgressHUD mProgressHUD;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_nick_name);
    }

    @Override
    protected void initDate() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the untrimmed text, so only a fully empty field is rejected; a
                // name of spaces is sent, while the copy saved on success is trimmed.
                if (TextUtils.isEmpty(et_nickname.getText().toString())) {
                    T.showShort(context, "请输入昵称");
                } else {

                    // Each tap that passes the check starts a new thread and assigns a new dialog
                    // to mProgressHUD.
                    new Thread(saveNameRunnable).start();
                    mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                }
            }
        });

        // The stored name is read up to three times, and the cursor is put at its end; for example
        // "Amy" puts it at position 3.
        if (TextUtils.isEmpty(AppConfig.getAppConfig("nickName"))) {
            et_nickname.setText("");
        } else {
            et_nickname.setText(AppConfig.getAppConfig("nickName"));
            et_nickname.setSelection(AppConfig.getAppConfig("nickName").length());
        }
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success://获取数据成功
                Bundle bundle = msg.getData();
                int num = bundle.getInt("num");
                if (FIRST_DATA == num) {

                    // Stores the field's text trimmed, read again at reply time rather than taken
                    // from the value that was sent.
                    AppConfig.setAppConfig("nickName", et_nickname.getText().toString().trim());
                    T.showShort(context, "昵称修改成功");
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }

                    // Result code 2 is set before finish so the calling activity receives it.
                    setResult(2);

                    ChangeNickName changeNickName = new ChangeNickName();
                    changeNickName.setName(et_nickname.getText().toString().trim());
                    // Subscribers to ChangeNickName receive the trimmed new name.
                    EventBus.getDefault().post(changeNickName);
                    finish();
                }

                break;
            case OkHttp.ok_error://获取数据失败
                Bundle fail = msg.getData();
                int num1 = fail.getInt("num");
                if (FIRST_DATA == num1) {
                    // The error text from the reply's "msg" extra is shown, and the dialog is
                    // cleared so the user can save again.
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

        // Runs for every message, so the base class also sees replies with other tags.
        return super.handlerCallback(msg);
    }

    Runnable saveNameRunnable = new Runnable() {
        @Override
        public void run() {

            String time = MyApplication.timeCurrent;
            String version = SystemTool.getAppVersionName(MyApplication._context);
            // The signature input is "1|", then the untrimmed name, time, token, user id, device
            // id, version and app key, all joined by "|"; for example the name "Amy" starts it
            // with "1|Amy|". The Name parameter sends the same untrimmed text.
            String input = "1|" + et_nickname.getText().toString() + "|" + time + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + version + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(input);


            GetBuilder getBuilder = OkHttpUtils
                    .get();
            getBuilder.addParams("Name", et_nickname.getText().toString());
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", version + "");
            getBuilder.addParams("Time", time);
            getBuilder.addParams("Sign", sign);
            // mHandler and FIRST_DATA let handlerCallback match the reply by its "num" tag.
            OkHttp.OKdoGet(Constant.CUSTOMER_EDIT_NAME_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };

}
