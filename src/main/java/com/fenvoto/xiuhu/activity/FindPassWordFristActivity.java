/*
 * Runs the first step of recovering a password by phone: the user enters a number, requests an SMS
 * code, then submits the code to be checked. Each request is built and sent on a new worker
 * thread, and replies come back through handlerCallback on mHandler, where the FIRST_DATA or
 * SECOND_DATA tag in the bundle separates the send reply from the check reply. A successful send
 * starts a 60-second countdown thread that relabels the code button through messages 3 and 4. A
 * successful check opens FindPassWordSecondActivity with the code and number, and a Back event
 * received over EventBus closes this screen.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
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
import com.fenvoto.xiuhu.bean.Back;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FindPassWordFristActivity extends BaseActivity{

    //下一步
    @Bind(R.id.activity_find_password_frist_tv_next)
    protected TextView tv_next;
    //获取验证码
    @Bind(R.id.activity_find_password_frist_tv_get_code)
    protected TextView tv_get_code;
    //验证码
    @Bind(R.id.activity_find_password_frist_et_code)
    protected EditText et_code;
    //账号
    @Bind(R.id.activity_find_password_frist_et_account)
    protected EditText et_account;
    //返回
    @Bind(R.id.activity_find_password_frist_iv_back)
    protected ImageView iv_back;
    //接口
    private int FIRST_DATA = 1;
    /**
     * These tags go to OkHttp with each request, and handlerCallback compares them with the 'num'
     * int in the reply bundle, so the two values must stay distinct.
     */
    private int SECOND_DATA = 2;
    //等待框
    protected ProgressHUD mProgressHUD ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_password_frist);
    }

    @Override
    protected void initDate() {
        // Registration here, paired with unregister in onDestroy, lets onEventMainThread receive
        // the Back event posted by the second step.
        EventBus.getDefault().register(this);
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取验证码
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number must pass PatternUtil.patternPhone before any request is
                // sent; otherwise only a toast is shown and the button stays clickable.
                if(!PatternUtil.patternPhone(et_account.getText().toString().trim())){
                    T.showShort(context, "请输入正确的手机号码");
                } else {
                    // The button stays disabled until the send fails or the countdown posts
                    // message 4, so repeated taps cannot start more send requests in the meantime.
                    tv_get_code.setClickable(false);
                    et_code.setFocusable(true);
                    et_code.setFocusableInTouchMode(true);
                    et_code.requestFocus();
                    //获取验证码
                    new Thread(sendCodeRunnable).start();
                }
            }
        });
        //下一步
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run on trimmed text, a valid number first and then a non-empty code;
                // only then is the check request started and the progress dialog shown, which
                // handlerCallback dismisses on either reply.
                if(!PatternUtil.patternPhone(et_account.getText().toString().trim())){
                    T.showShort(context, "请输入正确的手机号码");
                } else if(TextUtils.isEmpty(et_code.getText().toString().trim())){
                    T.showShort(context, "验证码不能为空");
                } else {
                    //验证验证码
                    new Thread(checkCodeRunnable).start();
                    //等待
                    mProgressHUD = ProgressHUD.show(context, "提交中...",
                            true);
                }
            }
    });}
    //开启线程
    Runnable sendCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // The sign is the MD5 of a pipe-joined string of the fixed prefix, the number, the
            // literal 2 that also goes out as SType, the time, the stored token and user ID, the
            // device ID, the app version and the app key; changing the order or any part changes
            // the digest sent as Sign.
            String sign = MD5.getMD5Str("1|"+ et_account.getText().toString().trim() +"|2|"+ ""+MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+ AppConfig.getAppConfig("userId")+"|"+ MyApplication.deviceid +"|"+ ""+SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey);
            GetBuilder getBuilder = OkHttpUtils.get() ;
            getBuilder.addParams("Mobile", et_account.getText().toString().trim());//手机号
            getBuilder.addParams("SType", "2");
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            // Tagged FIRST_DATA, so the reply is handled by the send branches of handlerCallback.
            OkHttp.OKdoGet(Constant.SMS_SEND_URL, mHandler,getBuilder, FIRST_DATA);
        }
    };
    //判断验证码
    Runnable checkCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Same signing scheme as the send request, but the joined string carries the code
            // before the number and has no type field.
            String sign = MD5.getMD5Str("1|"+ et_code.getText().toString().trim()+"|"+ et_account.getText().toString().trim() +"|"+ ""+MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+ AppConfig.getAppConfig("userId")+"|"+ MyApplication.deviceid +"|"+ ""+SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey);
            JSONObject object = new JSONObject() ;
            try{
                object.put("Mobile", et_account.getText().toString().trim());//手机号
                object.put("Code", et_code.getText().toString().trim());//验证码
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
                // Tagged SECOND_DATA; if building the body throws, the exception is printed and no
                // request is sent.
                OkHttp.OKdoPost(Constant.CUSTOMER_CHECK_CHANGE_URL, mHandler, builder, SECOND_DATA);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * EventBus calls this on the main thread when the second step posts Back after a successful
     * password change, so this screen closes along with it.
     */
    public void onEventMainThread(Back t) {
        finish();
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        // Success and failure messages from OkHttp carry the request tag under 'num', and failures
        // also carry text under 'msg'; codes 3 and 4 come from the countdown thread in time().
        switch (msg.what) {
            case OkHttp.ok_success://请求成功
                Bundle bundle = msg.getData();
                // Send succeeded: the button gets the attr_he16 background and the countdown
                // starts, and the button stays unclickable until message 4.
                if(FIRST_DATA == bundle.getInt("num")){
                    tv_get_code.setBackgroundResource(R.drawable.attr_he16);
                    T.showShort(context, "短信已发送");
                    //计时
                    time();
                } else if(SECOND_DATA == bundle.getInt("num")){
                    if(mProgressHUD != null){
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    // Check passed: the trimmed code and number become the 'code' and 'mobile'
                    // extras that FindPassWordSecondActivity reads; this screen stays open until
                    // the Back event arrives.
                    Intent intent = new Intent(context, FindPassWordSecondActivity.class) ;
                    intent.putExtra("code", et_code.getText().toString().trim());
                    intent.putExtra("mobile", et_account.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case OkHttp.ok_error://请求失败
                Bundle bundle2 = msg.getData();
                if(FIRST_DATA == bundle2.getInt("num")){
                    // Send failed: stopThread sets the stop flag in case a countdown is running,
                    // and the button gets its label, background and clickability back so the user
                    // can retry.
                    stopThread();
                    String jsMsg2 = bundle2.getString("msg");
                    tv_get_code.setClickable(true);
                    tv_get_code.setText("获取验证码");
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                    T.showShort(context, jsMsg2);
                } else if(SECOND_DATA == bundle2.getInt("num")){
                    String jsMsg2 = bundle2.getString("msg");
                    T.showShort(context, jsMsg2);
                    if(mProgressHUD != null){
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                break;
            // Countdown tick: msg.obj holds the remaining-seconds text; the null check covers the
            // field having been cleared, as unbind does.
            case 3:
                if (tv_get_code != null) {
                    tv_get_code.setText((String) msg.obj);
                }
                break;
            // Countdown ended or stopped: restores the original label, background and
            // clickability.
            case 4:
                if (tv_get_code != null) {
                    tv_get_code.setText((String) msg.obj);
                    tv_get_code.setClickable(true);
                    tv_get_code.setBackgroundResource(R.drawable.attr_he3);
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    //倒计时线程
    protected Thread thread ;
    protected boolean isStop = false ;
    /**
     * Resets isStop first, so a flag left set by an earlier stopThread call does not end the new
     * countdown before its first tick.
     */
    protected void time(){
        isStop = false ;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts 60 down to 0 with a one-second sleep before each message. The first
                // message, after one second, shows 60秒; the 61st, after 61 seconds, is code 4 with
                // the reset label. The loop then ends and one more code 4 message follows.
                int count = 60 ;
                while (count >= 0 && !isStop){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt, such as the one from onDestroy, ends the thread here
                        // without the final code 4 message.
                        return;
                    }
                    Message m = Message.obtain() ;
                    if(count == 0){
                        m.what = 4 ;
                        m.obj = "获取验证码" ;
                    } else {
                        m.what = 3 ;
                        m.obj = count + "秒" ;
                    }
                    count -- ;
                    mHandler.sendMessage(m);
                }
                // This is also reached when stopThread sets isStop, so a stopped countdown still
                // restores the button.
                Message m = Message.obtain() ;
                m.what = 4 ;
                m.obj = "获取验证码" ;
                mHandler.sendMessage(m);
            }
        });
        thread.start();
    }
    //主动停止线程
    public void stopThread(){
        // The worker checks the flag only between ticks, so if it is set during a sleep, one more
        // tick message is posted before the loop exits.
        isStop = true ;
    }
    @Override
    protected void onDestroy() {
        // The interrupt makes the countdown's current or next sleep throw, so the thread returns
        // without sending further messages.
        if(thread != null){
            thread.interrupt();
            thread = null ;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
