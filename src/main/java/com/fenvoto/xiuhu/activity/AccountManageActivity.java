/*
 * Shows the signed-in user's account details and lets the user change the head portrait and sex,
 * open related screens, or log out. initDate fills the views from AppConfig and registers the
 * activity with EventBus, and onDestroy unregisters it. A head portrait change runs in steps:
 * onActivityResult picks the image file and starts the upload thread, onEventMainThread(Result)
 * reads the returned url and starts changeHeadRunnable, and handlerCallback finishes on the
 * server's reply. A sex change runs from onEventMainThread(ChangeSex) through editSexRunnable to
 * handlerCallback, which tells the two requests apart by the reply's "num" value.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back13;
import com.fenvoto.xiuhu.bean.Back4;
import com.fenvoto.xiuhu.bean.ChangeHeadImg;
import com.fenvoto.xiuhu.bean.ChangeSex;
import com.fenvoto.xiuhu.bean.Result;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.jpush.MyTagAliasCallback;
import com.fenvoto.xiuhu.pop.ChangeSexPop;
import com.fenvoto.xiuhu.pop.UploadingPicturePop;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.util.UploadUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 账户管理
 */

public class AccountManageActivity extends BaseActivity {

    @Bind(R.id.activity_account_manage_rl_pay_insert)
    protected RelativeLayout rl_pay_insert;
    @Bind(R.id.activity_account_manage_tv_login_out)
    protected TextView tv_login_out;
    @Bind(R.id.activity_account_manage_rl_account_safe)
    protected RelativeLayout rl_account_safe;
    @Bind(R.id.activity_account_manage_tv_sex)
    protected TextView tv_sex;
    @Bind(R.id.activity_account_manage_rl_sex)
    protected RelativeLayout rl_sex;
    @Bind(R.id.activity_account_manage_tv_nickname)
    protected TextView tv_nickname;
    @Bind(R.id.activity_account_manage_rl_nickname)
    protected RelativeLayout rl_nickname;
    @Bind(R.id.activity_account_manage_tv_invite_code)
    protected TextView tv_invite_code;
    @Bind(R.id.activity_account_manage_tv_account)
    protected TextView tv_account;
    @Bind(R.id.activity_account_manage_rl_account)
    protected RelativeLayout rl_account;
    @Bind(R.id.activity_account_manage_civ_head)
    protected CircleImageView civ_head;
    @Bind(R.id.activity_account_manage_rl_head)
    protected RelativeLayout rl_head;
    @Bind(R.id.activity_account_manage_iv_back)
    protected ImageView iv_back;
    /**
     * Server url of the new head portrait. It is set from the upload reply, sent by
     * changeHeadRunnable, and stored as headPortrait on success.
     */
    private String headImgUrl = "";
    private String imagePath = "";
    private int FIRST_DATA = 1;
    /**
     * SECOND_DATA tags the head portrait request and THREE_DATA tags the sex request, and
     * handlerCallback compares the reply's "num" against them.
     */
    private int SECOND_DATA = 2;
    private int THREE_DATA = 3;
    protected ProgressHUD mProgressHUD;
    /**
     * The value sent to the server, "男" or "女", which differs from the "先生" or "女士" text shown in
     * tv_sex.
     */
    private String sex = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_manage);
    }

    /**
     * The EventBus registration here must stay paired with the unregister in onDestroy. The head
     * portrait is loaded only when headPortrait is not empty; otherwise civ_head keeps what the
     * layout gives it.
     */
    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);
        setClick();
        tv_account.setText(PatternUtil.patternHidePhone(AppConfig.getAppConfig("mobile")));
        tv_invite_code.setText(AppConfig.getAppConfig("InviteCode"));
        tv_nickname.setText(AppConfig.getAppConfig("nickName"));
        tv_sex.setText(AppConfig.getAppConfig("sex"));
        if (!PatternUtil.isEmpty(AppConfig.getAppConfig("headPortrait"))) {
            GlideUtils.Glide(context, AppConfig.getAppConfig("headPortrait")).into(civ_head);
        }
    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_account_safe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangeInsertActivity.class);
                startActivity(intent);
            }
        });
        rl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 1, "选择头像").show();
            }
        });
        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeSexPop(context).show();

            }
        });
        rl_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangeNickNameActivity.class);
                // Request code 1 is also used by the image branch of onActivityResult. A result of
                // 2 refreshes the nickname, while RESULT_OK with code 1 would upload
                // BitmapUtil.getPath() instead.
                startActivityForResult(intent, 1);
            }
        });
        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出停止推送
                JPushInterface.setAlias(context, "", new MyTagAliasCallback());
                // Clears the stored userId, token, mobile and password before opening
                // LoginActivity with from=out. Back13 is posted after the login screen starts and
                // before this activity finishes.
                AppConfig.setAppConfig("userId", "");
                AppConfig.setAppConfig("token", "");
                AppConfig.setAppConfig("mobile", "");
                AppConfig.setAppConfig("password", "");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", "out");
                startActivity(intent);
                EventBus.getDefault().post(new Back13());
                finish();
            }
        });
        rl_pay_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayInsertActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {

        switch (msg.what) {
            // Success replies are split by "num". For the head portrait (2), the local file is
            // shown, a ChangeHeadImg event carries the server url, and headPortrait is stored. For
            // sex (3), the text now in tv_sex is stored, so AppConfig keeps the display form, for
            // example "女士". Any other num does nothing here.
            case OkHttp.ok_success:
                Bundle b = msg.getData();
                if (SECOND_DATA == b.getInt("num")) {
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                    GlideUtils.Glide(context, "file://" + imagePath).into(civ_head);
                    T.showShort(context, "头像上传成功");
                    ChangeHeadImg changeHeadImg = new ChangeHeadImg();
                    changeHeadImg.setHeadUrl(headImgUrl);
                    EventBus.getDefault().post(changeHeadImg);
                    AppConfig.setAppConfig("headPortrait", headImgUrl);
                } else if (THREE_DATA == b.getInt("num")) {
                    T.showShort(context, "性别修改成功");
                    AppConfig.setAppConfig("sex", tv_sex.getText().toString());
                }
                break;
            // The sex request sets tv_sex before the server replies. On failure the text is set
            // back to the stored sex, and the server's msg is shown.
            case OkHttp.ok_error:
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                if (THREE_DATA == msg.getData().getInt("num")) {
                    tv_sex.setText(AppConfig.getAppConfig("sex"));
                }
                T.showShort(context, msg.getData().getString("msg"));
                break;
        }


        return super.handlerCallback(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 2 for request 1 comes from the nickname screen. The text is reloaded from
        // AppConfig, not read from the returned intent.
        if (requestCode == 1 && resultCode == 2) {
            tv_nickname.setText(AppConfig.getAppConfig("nickName"));
        }
        if (resultCode == RESULT_OK) {
            // Request code 10 takes the first entry of the select_result list, and request code 1
            // takes BitmapUtil.getPath().
            if (requestCode == 10) {
                List<String> path = data.getStringArrayListExtra("select_result");
                imagePath = path.get(0);
            }
            if (requestCode == 1) {
                imagePath = BitmapUtil.getPath();
            }
            file = new File(imagePath);
            // 大于 1MB 的图片先压缩再上传
            if ((file.length() / 1024) > 1024) {
                // The size check uses whole kilobytes. A file of 1,048,576 bytes gives 1024 and is
                // sent as it is, while 1,049,600 bytes gives 1025 and is shrunk into a new file
                // that replaces file.
                file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath));
            }
            // The upload runs off the main thread, and file must be set before the thread starts.
            // The progress view is closed later by onEventMainThread(Result) or handlerCallback.
            new Thread(uploadRunnable).start();
            mProgressHUD = ProgressHUD.show(context, "头像上传中...", true);
        }
    }

    private File file;
    Runnable uploadRunnable = new Runnable() {

        @Override
        public void run() {
            // The type "1" passed here is the value onEventMainThread(Result) checks before it
            // uses a reply as the head portrait url.
            UploadUtil.uploadFile(file, "1", Constant.FILE_UPLOAD_HEAD_PORTRAIT_URL);

        }
    };

    /**
     * EventBus calls onEventMainThread methods on the main thread, so views and toasts are used
     * directly. result.getUrl() holds JSON text, and the Url field of its Content object becomes
     * headImgUrl; optString gives an empty string when Url is absent. Empty text, text that is not
     * JSON, or a reply without Content all show the failure toast and close the progress view.
     */
    public void onEventMainThread(Result result) {
        if (TextUtils.isEmpty(result.getUrl())) {
            T.showShort(context, "头像上传失败");
            if (mProgressHUD != null) {
                mProgressHUD.cancel();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result.getUrl());
                JSONObject content = jsonObject.getJSONObject("Content");
                if ("1".equals(result.getType())) {
                    headImgUrl = content.optString("Url");
                    new Thread(changeHeadRunnable).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showShort(context, "头像上传失败");
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
            }
        }

    }

    Runnable changeHeadRunnable = new Runnable() {

        @Override
        public void run() {
            // Sign is the MD5 of "1", the url, time, token, userId, device id, app version and
            // appKey, joined by "|" in that order. appKey goes only into the signature and not
            // into the query, so any change to a sent value must also be made here, or Sign will
            // disagree with the values sent.
            String input = "1|" + headImgUrl + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(input);

            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("HeadPortrait", headImgUrl);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);

            OkHttp.OKdoGet(Constant.CUSTOMER_CHANGE_HEAD_PORTRAIT_URL, mHandler, builder, SECOND_DATA);
        }
    };

    public void onEventMainThread(Back4 back) {
        finish();
    }

    /**
     * Type "1" or "2" sets the shown text at once, before the server replies. Any other type
     * leaves both the text and sex unchanged, yet still sends the request with the previous sex,
     * which starts empty.
     */
    public void onEventMainThread(ChangeSex changeSex) {
        if ("1".equals(changeSex.getType())) {
            tv_sex.setText("先生");
            this.sex = "男";
        } else if ("2".equals(changeSex.getType())) {
            tv_sex.setText("女士");
            this.sex = "女";
        }
        new Thread(editSexRunnable).start();
    }

    Runnable editSexRunnable = new Runnable() {
        @Override
        public void run() {
            // Signed the same way as changeHeadRunnable, with sex in place of the url. sex is read
            // on this worker thread after onEventMainThread(ChangeSex) has set it.
            String input = "1|" + sex + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(input);

            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("Sex", sex);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);

            OkHttp.OKdoGet(Constant.CUSTOMER_EDIT_SEX_URL, mHandler, builder, THREE_DATA);
        }
    };

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in initDate, so a destroyed activity receives no
        // more events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
