/*
 * Registration screen: the user picks a personal or business account, enters phone, SMS code, and
 * login and payment passwords, plus name, licence number and licence image for business accounts,
 * then submits. setClick wires the views, and its clicks validate on the main thread and start
 * background runnables for the SMS request, the image upload and the registration post. Replies
 * come back through handlerCallback, told apart by the 'num' extra, while upload results and mode
 * switches arrive as EventBus events. The fields isChoose, userType, url and isCheck carry the
 * mode, the uploaded licence URL and the agreement tick between these steps.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.base.WebViewActivity;
import com.fenvoto.xiuhu.bean.Back14;
import com.fenvoto.xiuhu.bean.Result;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.UploadingPicturePop;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.util.UploadUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.fenvoto.xiuhu.view.RoundAngleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.activity_register_et_insert)
    protected EditText et_insert;
    @Bind(R.id.activity_register_et_insert2)
    protected EditText et_insert2;
    @Bind(R.id.activity_register_iv_business_license)
    protected RoundAngleImageView iv_business_license;
    @Bind(R.id.activity_register_iv_agree)
    protected ImageView iv_agree;
    @Bind(R.id.activity_register_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_register_tv_get_code)
    protected TextView tv_get_code;
    @Bind(R.id.activity_register_tv_register)
    protected TextView tv_register;
    @Bind(R.id.activity_register_et_code)
    protected EditText et_code;
    @Bind(R.id.activity_register_et_account)
    protected EditText et_account;
    @Bind(R.id.activity_register_et_pay_insert)
    protected EditText et_pay_insert;
    @Bind(R.id.activity_register_tv_content)
    protected TextView tv_content;
    @Bind(R.id.activity_register_et_recommend_number)
    protected EditText et_recommend_number;
    @Bind(R.id.activity_register_iv_vip_user)
    protected ImageView iv_vip_user;
    @Bind(R.id.activity_register_iv_personage_user)
    protected ImageView iv_personage_user;
    @Bind(R.id.activity_register_rl_vip_user)
    protected RelativeLayout rl_vip_user;
    @Bind(R.id.activity_register_rl_personage_user)
    protected RelativeLayout rl_personage_user;
    @Bind(R.id.activity_register_tv_vip_user)
    protected TextView tv_vip_user;
    @Bind(R.id.activity_register_tv_personage_user)
    protected TextView tv_personage_user;
    @Bind(R.id.activity_register_et_user_name)
    protected EditText et_user_name;
    @Bind(R.id.activity_register_ll_user_name)
    protected LinearLayout ll_user_name;
    @Bind(R.id.activity_register_ll_company_name)
    protected LinearLayout ll_company_name;
    @Bind(R.id.activity_register_ll_vip)
    protected LinearLayout ll_vip;
    @Bind(R.id.activity_register_et_business_license_number)
    protected EditText et_business_license_number;
    /**
     * Image sent by uploadRunnable; it is replaced by a downscaled copy when the chosen picture
     * exceeds 1024 KB.
     */
    private File file;
    /**
     * Tags for the two requests: FIRST_DATA goes with the SMS code request and SECOND_DATA with
     * the registration post. handlerCallback compares the 'num' extra against them to tell the
     * replies apart.
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    /**
     * Countdown thread started by time(); it is kept so that onDestroy can interrupt it.
     */
    protected Thread thread;
    /**
     * Set by stopThread to end the countdown loop early; time() resets it to false before each
     * run.
     */
    protected boolean isStop = false;
    /**
     * Whether the agreement box is ticked; registration is refused while it is false.
     */
    private boolean isCheck = false;
    protected ProgressHUD mProgressHUD;
    private String imagePath = "";// 选择图片
    /**
     * Licence URL taken from the upload reply. It must be non-empty before a business registration
     * is allowed, and it is both sent and signed.
     */
    private String url = "";
    /**
     * Sent as UserType: '2' for business, which is the starting mode, and '1' for personal. It is
     * changed together with isChoose in every place that sets it.
     */
    private String userType = "2";
    private boolean isChoose = false;// 是否点击了普通注册  true为普通注册
    /**
     * Upload category passed to UploadUtil. onEventMainThread(Result) stores the URL only when
     * Result.getType() returns '1', the value both picture paths set.
     */
    private String type = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initDate() {
        // Registering before the clicks are wired lets Result and Back14 events reach the two
        // onEventMainThread methods; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        setClick();
    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_business_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture selection continues in onActivityResult, which handles request codes 10
                // and 1.
                UploadingPicturePop pop = new UploadingPicturePop(context, 1, "选择图片");
                pop.show();
            }
        });
        rl_personage_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to personal mode only while business mode is active, so tapping the
                // current choice again does nothing. The name, company and licence rows are hidden
                // and userType becomes '1'. onEventMainThread(Back14) repeats the same switch.
                if (!isChoose) {
                    iv_personage_user.setImageResource(R.mipmap.activity_register2);
                    iv_vip_user.setImageResource(R.mipmap.activity_register1);
                    tv_personage_user.setTextColor(Color.parseColor("#566EDA"));
                    tv_vip_user.setTextColor(Color.parseColor("#666666"));
                    ll_user_name.setVisibility(View.GONE);
                    ll_company_name.setVisibility(View.GONE);
                    ll_vip.setVisibility(View.GONE);
                    isChoose = true;
                    userType = "1";
                }
            }
        });
        rl_vip_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse switch back to business mode: it reshows the rows and sets userType to
                // '2', guarded the same way.
                if (isChoose) {
                    iv_personage_user.setImageResource(R.mipmap.activity_register1);
                    iv_vip_user.setImageResource(R.mipmap.activity_register2);
                    tv_personage_user.setTextColor(Color.parseColor("#666666"));
                    tv_vip_user.setTextColor(Color.parseColor("#566EDA"));
                    ll_user_name.setVisibility(View.VISIBLE);
                    ll_company_name.setVisibility(View.VISIBLE);
                    ll_vip.setVisibility(View.VISIBLE);
                    isChoose = false;
                    userType = "2";
                }
            }
        });
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the agreement tick and swaps its icon between the same two mipmaps used
                // by the mode selector.
                if (!isCheck) {
                    iv_agree.setImageResource(R.mipmap.activity_register2);
                    isCheck = true;
                } else {
                    iv_agree.setImageResource(R.mipmap.activity_register1);
                    isCheck = false;
                }
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is validated first. On success the button is made unclickable
                // so repeated taps cannot start parallel requests, and it stays that way until
                // handlerCallback re-enables it on an error or when the countdown ends.
                if (!PatternUtil.patternPhone(et_account.getText().toString().trim())) {
                    T.showShort(context, "请输入正确的手机号码");
                    return;
                }
                tv_get_code.setClickable(false);
                // Moves focus to the code field so the SMS code can be typed right away.
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.requestFocus();
                new Thread(sendCodeRunnable).start();
            }
        });
        // Each of the three password fields masks its text and, after every edit, moves the cursor
        // to the end of the trimmed text. The trimmed length never exceeds the text length, so
        // setSelection stays in range. With trailing spaces, e.g. 'abc  ' of length 5, the cursor
        // lands at 3, before the spaces.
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
                et_insert.setSelection(et_insert.getText().toString().trim().length());
            }
        });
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
        et_pay_insert.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pay_insert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_pay_insert.setSelection(et_pay_insert.getText().toString().trim().length());
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, which shows a toast.
                // Name, licence number and licence upload are required only in business mode, that
                // is, while isChoose is false.
                if (!isChoose) {
                    if (TextUtils.isEmpty(et_user_name.getText().toString())) {
                        T.showShort(context, "用户名不能为空");
                        return;
                    }
                }
                if (!PatternUtil.patternPhone(et_account.getText().toString().trim())) {
                    T.showShort(context, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    T.showShort(context, "验证码不能为空");
                    return;
                }
                // The login password is trimmed and must then be 6 to 12 characters and equal to
                // the trimmed confirmation. 'abc12' (5 characters) and any 13-character value are
                // rejected, while 'abc123' goes on to the comparison.
                String password = et_insert.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    T.showShort(context, "密码不能为空");
                    return;
                } else if (password.length() < 6) {
                    T.showShort(context, "密码至少为6位字符");
                    return;
                } else if (password.length() > 12) {
                    T.showShort(context, "密码不能超过12位字符");
                    return;
                } else {
                    String password2 = et_insert2.getText().toString().trim();
                    if (!password.equals(password2)) {
                        T.showShort(context, "两次密码输入不一致");
                        return;
                    }
                }
                if (TextUtils.isEmpty(et_pay_insert.getText().toString().trim())) {
                    T.showShort(context, "请输入支付密码");
                    return;
                }
                // The payment password must be exactly 6 characters after trimming; only its
                // length is checked here.
                if (et_pay_insert.getText().toString().trim().length() != 6) {
                    T.showShort(context, "请输入6位数字支付密码");
                    return;
                }
                if (!isChoose) {
                    if (TextUtils.isEmpty(et_business_license_number.getText().toString())) {
                        T.showShort(context, "营业执照编号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        T.showShort(context, "请上传营业执照");
                        return;
                    }
                }
                if (!isCheck) {
                    T.showShort(context, "请勾选同意");
                    return;
                }
                // Registration runs on a background thread, and the progress HUD is dismissed in
                // handlerCallback on either outcome.
                new Thread(registerRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "注册中...", true);
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page for the current mode in WebViewActivity, the first page
                // for personal and the second for business, with refresh turned off.
                if (isChoose) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://docs.example/AgreementForA.html");
                    intent.putExtra("title", "蓝鹰注册协议");
                    intent.putExtra("isRefresh", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://docs.example/AgreementForB.html");
                    intent.putExtra("title", "蓝鹰注册协议");
                    intent.putExtra("isRefresh", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests an SMS code. Sign is the MD5 of pipe-joined values in a fixed order ending with the
     * app key, and each value matches the one sent in its parameter. Changing a parameter
     * therefore means changing the signed string at the same position. The request is handed to
     * OkHttp.OKdoGet together with mHandler and FIRST_DATA, the tag handlerCallback looks for.
     */
    Runnable sendCodeRunnable = new Runnable() {
        @Override
        public void run() {
            String sign = MD5.getMD5Str("1|" + et_account.getText().toString().trim() + "|" + "1" + "|"
                    + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("Mobile", et_account.getText().toString().trim());
            builder.addParams("SType", "1");
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.SMS_SEND_URL, mHandler, builder, FIRST_DATA);
        }
    };
    /**
     * Posts the registration as a JSON body. Like the SMS request, it signs the trimmed field
     * values joined with '|' and ending in the app key, in a fixed order, and the JSON fields
     * carry those same values. Fields hidden in personal mode are still read and sent with
     * whatever text they hold.
     */
    Runnable registerRunnable = new Runnable() {//提交注册信息
        @Override
        public void run() {
            String sign = MD5.getMD5Str("1|" + url + "|"
                    + et_business_license_number.getText().toString().trim() + "|"
                    + et_code.getText().toString().trim() + "|"
                    + et_account.getText().toString().trim() + "|"
                    + et_user_name.getText().toString().trim() + "|"
                    + et_insert.getText().toString().trim() + "|"
                    + et_pay_insert.getText().toString().trim() + "|"
                    + et_recommend_number.getText().toString().trim() + "|"
                    + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|"
                    + userType + "|" + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            JSONObject object = new JSONObject();
            try {
                object.put("Mobile", et_account.getText().toString().trim());
                object.put("Code", et_code.getText().toString().trim());
                object.put("PassWord", et_insert.getText().toString().trim());
                object.put("UserType", userType);//用户类型
                object.put("Name", et_user_name.getText().toString().trim());
                object.put("Reference", et_recommend_number.getText().toString().trim());
                object.put("BusinessLicense", url);
                object.put("BusinessNo", et_business_license_number.getText().toString().trim());
                object.put("PayPassword", et_pay_insert.getText().toString().trim());
                object.put("UserID", AppConfig.getAppConfig("userId"));
                object.put("Token", AppConfig.getAppConfig("token"));
                object.put("Uuid", MyApplication.deviceid);
                object.put("Angent", "1");
                object.put("Version", SystemTool.getAppVersionName(MyApplication._context) + "");
                object.put("Time", MyApplication.timeCurrent);
                object.put("Sign", sign);
                PostStringBuilder builder = OkHttpUtils.postString();
                builder.mediaType(MyApplication.jsonMediaType).content(object.toString());
                OkHttp.OKdoPost(Constant.CUSTOMER_REGISTER_URL, mHandler, builder, SECOND_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected boolean handlerCallback(Message message) {
        // Runs for every handler message. ok_success and ok_error are replies to the two requests,
        // told apart by the 'num' extra, while 3 and 4 come from the countdown thread in time().
        switch (message.what) {
            case OkHttp.ok_success:
                Bundle bundle = message.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    // SMS sent: the button gets its counting background and the countdown starts;
                    // the button stays unclickable until message 4 arrives.
                    T.showShort(context, "短信已发送");
                    tv_get_code.setBackgroundResource(R.drawable.attr_he16);
                    time();
                } else if (SECOND_DATA == bundle.getInt("num")) {
                    T.showShort(context, "注册成功");
                    // Registration succeeded: the HUD is dismissed and cleared, and the Token
                    // inside the reply's Content object is stored, or an empty value when it is
                    // missing. The login screen then opens and this one closes. A reply that is
                    // not valid JSON only prints the error, and navigation still happens.
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    String data = message.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("Content");
                        if (PatternUtil.isEmpty(jsonObject.optString("Token"))) {
                            AppConfig.setAppConfig("token", "");
                        } else {
                            AppConfig.setAppConfig("token", jsonObject.optString("Token"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case OkHttp.ok_error:
                bundle = message.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    // SMS request failed: the countdown is stopped, the button is re-enabled with
                    // its default text and background, and the server message is shown.
                    stopThread();
                    String msg = bundle.getString("msg");
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("获取验证码");
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                    T.showShort(context, msg);
                } else if (SECOND_DATA == bundle.getInt("num")) {
                    // Registration failed: the message is shown and the HUD dismissed, leaving the
                    // form filled in for another try.
                    String msg = bundle.getString("msg");
                    T.showShort(context, msg);
                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                break;
            case 3:
                // Countdown tick: shows text such as '42秒'. The null checks cover the fields
                // having been cleared by the view binder's unbind.
                if (tv_get_code != null) {
                    tv_get_code.setText((String) message.obj);
                }
                break;
            case 4:
                // Countdown finished or stopped: the text returns to its default and the button
                // becomes clickable again.
                if (tv_get_code != null) {
                    tv_get_code.setText((String) message.obj);
                    tv_get_code.setClickable(true);
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                }
                break;
            default:
                break;
        }
        // Returns whatever the base class returns; this override only adds side effects.
        return super.handlerCallback(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picture sources continue the same way: type is set to '1', the file is downscaled
        // if it exceeds 1024 KB, and it is uploaded on a background thread while a HUD shows. Code
        // 10 returns a list in 'select_result', and only its first path is used; code 1 reads the
        // path from BitmapUtil.getPath().
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                List<String> selectPaths = data.getStringArrayListExtra("select_result");
                imagePath = selectPaths.get(0);
                type = "1";
                file = new File(imagePath);
                // Integer division by 1024 gives whole KB. A 1,049,600-byte file is 1025 KB and
                // gets shrunk, while 1,049,599 bytes gives 1024 and is uploaded as is.
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 1) {
                imagePath = BitmapUtil.getPath();
                type = "1";
                file = new File(imagePath);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            }
        }
    }

    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the file and type fields as they are when the thread runs, so onActivityResult
            // sets both before starting it.
            UploadUtil.uploadFile(file, type, Constant.FILE_UPLOAD_BUSINESS_LICENSE_URL);
        }
    };

    /**
     * Handles a Result event on the main thread. The HUD is cancelled, the text from getUrl() is
     * parsed as JSON, its Content.Url becomes url, and the local image is shown in the licence
     * view. An empty getUrl() counts as a failure and leaves url unchanged; a parse error is
     * printed after the success toast has already appeared.
     */
    public void onEventMainThread(Result result) {
        if (mProgressHUD != null) {
            mProgressHUD.cancel();
        }
        if (TextUtils.isEmpty(result.getUrl())) {
            T.showShort(context, "图片上传失败");
        } else {
            T.showShort(context, "图片上传成功");
            try {
                JSONObject jsonObject = new JSONObject(result.getUrl()).getJSONObject("Content");
                if ("1".equals(Result.getType())) {
                    url = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath).into(iv_business_license);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //切换注册方式
    public void onEventMainThread(Back14 back14) {
        // Sets the mode from a Back14 event without the tap guard, so it applies even when that
        // mode is already active. The view changes mirror the two mode click handlers.
        if (back14.isChoose()) {// 普通用户
            iv_personage_user.setImageResource(R.mipmap.activity_register2);
            iv_vip_user.setImageResource(R.mipmap.activity_register1);
            tv_personage_user.setTextColor(Color.parseColor("#566EDA"));
            tv_vip_user.setTextColor(Color.parseColor("#666666"));
            ll_user_name.setVisibility(View.GONE);
            ll_company_name.setVisibility(View.GONE);
            ll_vip.setVisibility(View.GONE);
            isChoose = true;
            userType = "1";
        } else {//商家用户
            iv_personage_user.setImageResource(R.mipmap.activity_register1);
            iv_vip_user.setImageResource(R.mipmap.activity_register2);
            tv_personage_user.setTextColor(Color.parseColor("#666666"));
            tv_vip_user.setTextColor(Color.parseColor("#566EDA"));
            ll_user_name.setVisibility(View.VISIBLE);
            ll_company_name.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.VISIBLE);
            isChoose = false;
            userType = "2";
        }
    }

    /**
     * Counts down on a new thread, posting one message per second: what 3 with '60秒' after the
     * first second, down to '1秒', then what 4 at zero, about 61 seconds in. The loop exits after
     * zero or once isStop is set, and one more what 4 is then posted, so a stopped countdown also
     * restores the button. An interrupt during sleep ends the thread without that final message.
     */
    protected void time() {
        isStop = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int timer = 60;
                while (timer >= 0 && !isStop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        return;
                    }
                    Message m = Message.obtain();
                    if (timer == 0) {
                        m.what = 4;
                        m.obj = "获取验证码";
                    } else {
                        m.what = 3;
                        m.obj = timer + "秒";
                    }
                    timer--;
                    mHandler.sendMessage(m);
                }
                Message m = Message.obtain();
                m.what = 4;
                m.obj = "获取验证码";
                mHandler.sendMessage(m);
            }
        });
        thread.start();
    }

    public void stopThread() {
        // Only sets the flag; the countdown notices it after its current one-second sleep.
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        // Interrupting the countdown makes its sleep throw, so the thread returns without posting
        // further messages to a destroyed screen. EventBus is unregistered after super.onDestroy,
        // balancing the registration in initDate.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
