/*
 * Shows the signed-in user's profile screen (name, masked phone, balance, VIP state and avatar)
 * plus rows that open other screens. initData registers with EventBus, builds the Handler,
 * attaches click listeners and starts a background thread that sends a signed GET for customer
 * info. The reply comes back through mHandler, which fills the views and caches several fields in
 * AppConfig. The same fetch reruns on setRefresh and on Refresh, Back11 and Back15 events, while
 * other events swap the avatar or name or place a call.
 */
package com.fenvoto.xiuhu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.AccountManageActivity;
import com.fenvoto.xiuhu.activity.CheckUpdateActivity;
import com.fenvoto.xiuhu.activity.CommonAddressActivity;
import com.fenvoto.xiuhu.activity.MyMessageActivity;
import com.fenvoto.xiuhu.activity.OpenVipActivity;
import com.fenvoto.xiuhu.activity.ServiceProcessActivity;
import com.fenvoto.xiuhu.base.BaseFragment;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.bean.Back15;
import com.fenvoto.xiuhu.bean.Call;
import com.fenvoto.xiuhu.bean.ChangeHeadImg;
import com.fenvoto.xiuhu.bean.ChangeNickName;
import com.fenvoto.xiuhu.bean.Refresh;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.CallPop;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment{



    @Bind(R.id.fragment_my_rl_check_update)   protected RelativeLayout rl_check_update;//检查更新
    @Bind(R.id.fragment_my_rl_service_process)   protected RelativeLayout rl_service_process;//服务流程
    @Bind(R.id.fragment_my_tv_service_phone)   protected TextView tv_service_phone;//客服电话
    @Bind(R.id.fragment_my_rl_call)   protected RelativeLayout rl_call;//联系客服
    @Bind(R.id.fragment_my_rl_my_message)   protected RelativeLayout rl_my_message;//我的消息
    @Bind(R.id.fragment_my_rl_my_address)   protected RelativeLayout rl_my_address;//常用地址
    @Bind(R.id.fragment_my_tv_my_money)   protected TextView tv_my_money;//账户中心
    @Bind(R.id.fragment_my_rl_my_wallet)   protected RelativeLayout rl_my_wallet;//我的钱包
    @Bind(R.id.fragment_my_ll_account_manage)   protected LinearLayout ll_account_manage;//账户管理

    @Bind(R.id.fragment_my_iv_vip)    protected ImageView iv_vip;//vip
    @Bind(R.id.fragment_my_tv_open)   protected TextView tv_open;//开通vip
    @Bind(R.id.fragment_my_tv_phone)   protected TextView tv_phone;//手机号
    @Bind(R.id.fragment_my_tv_name)   protected TextView tv_name;//姓名
    @Bind(R.id.fragment_my_civ_head)  protected CircleImageView civ_head;//头像

    /**
     * Created in initHandler and read by runnable when its thread runs.
     */
    protected Handler mHandler;
    /**
     * Tag passed with each customer-info request; the handler ignores replies whose bundle num
     * differs.
     */
    private int FIRST_DATA = 1;



    @Override
    protected View loadViewLayout(Bundle savedInstanceState) {
        return getLayoutById(R.layout.fragment_my);
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // initHandler must run before the thread starts, since runnable passes mHandler to OKdoGet
        // and would pass null otherwise.
        initHandler();
        setClick();
        new Thread(runnable).start();
    }


    /**
     * Lets callers reload the profile. Each call starts another thread, so overlapping fetches can
     * finish in any order and the last reply handled sets the views.
     */
    public void setRefresh(){
        new Thread(runnable).start();
    }


    private void setClick() {
        //常用地址
        rl_my_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonAddressActivity.class);
                startActivity(intent);
            }
        });

        //服务流程
        rl_service_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceProcessActivity.class);
                startActivity(intent);
            }
        });

        //检查更新
        rl_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckUpdateActivity.class);
                startActivity(intent);
            }
        });

        //账户中心（钱包）
        rl_my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountChargesActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        //账户管理
        ll_account_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountManageActivity.class);
                startActivity(intent);
            }
        });
        //我的消息
        rl_my_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyMessageActivity.class);
                startActivity(intent);
            }
        });
        //联系客服
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets two forms of the service number, one for display and one of
                // digits only.
                new CallPop(getActivity(),"400\u2013123-4567","4001234567").show();
            }
        });
        //立即开通
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenVipActivity.class);
                startActivity(intent);
            }
        });


    }


    private void initHandler(){
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    // Failed requests are ignored, so the views keep what they showed before.
                    case OkHttp.ok_error:

                        break;
                    case OkHttp.ok_success:
                        Bundle bundle = msg.getData();
                        // Only replies tagged with FIRST_DATA are processed; a success with
                        // another num changes nothing.
                        if (FIRST_DATA == bundle.getInt("num")) {
                            String ret = msg.obj.toString();
                            try {
                                JSONObject json = new JSONObject(ret);
                                // getJSONObject throws if Content is missing, and that
                                // JSONException is caught below before any view is touched. The
                                // optString calls after it return an empty string for missing keys
                                // instead of throwing.
                                JSONObject content = json.getJSONObject("Content");
                                tv_name.setText(content.optString("Name"));
                                // Name, mobile and InviteCode are written to AppConfig on every
                                // successful load, replacing earlier values.
                                AppConfig.setAppConfig("nickName",content.optString("Name"));
                                tv_phone.setText(PatternUtil.patternHidePhone(content.optString("Mobile")));
                                AppConfig.setAppConfig("mobile",content.optString("Mobile"));
                                AppConfig.setAppConfig("InviteCode",content.optString("InviteCode"));
                                tv_my_money.setText( content.optString("Balance")+"");
                                // IsVip 1 hides the open-VIP link and shows one badge, and 2 shows
                                // the link and the other badge. Any other value leaves both as
                                // they were.
                                if("1".equals(content.optString("IsVip"))){
                                    iv_vip.setImageResource(R.mipmap.fragment_my6);
                                    tv_open.setVisibility(View.GONE);
                                }else if("2".equals(content.optString("IsVip"))){
                                    iv_vip.setImageResource(R.mipmap.fragment_my5);
                                    tv_open.setVisibility(View.VISIBLE);
                                }
                                // The Sex text is stored as the matching honorific, so 男 becomes
                                // 先生. Any other value leaves the stored sex unchanged.
                                if("男".equals(content.optString("Sex"))){
                                    AppConfig.setAppConfig("sex","先生");
                                }else if("女".equals(content.optString("Sex"))){
                                    AppConfig.setAppConfig("sex","女士");
                                }
                                // An empty HeadPortrait keeps the current avatar and cached URL
                                // instead of clearing them.
                                if(!PatternUtil.isEmpty(content.optString("HeadPortrait"))){
                                    GlideUtils.Glide(context,content.optString("HeadPortrait")).into(civ_head);
                                    AppConfig.setAppConfig("headPortrait",content.optString("HeadPortrait"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }


    /**
     * Built with the fragment, but it reads mHandler, the token, user id and time only when run,
     * so each thread uses the values current at that moment.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            //-----------------签名拼接  start-------------------------------------------------
            StringBuffer sb = new StringBuffer();
            // The signed string is 1|time|token|userId|deviceid|version|appKey. With time T, token
            // K, user U, device D, version V and app key A it becomes 1|T|K|U|D|V|A, and its MD5
            // is sent as Sign.
            sb.append("1|")
                    .append(MyApplication.timeCurrent).append("|")
                    .append(AppConfig.getAppConfig("token")).append("|")
                    .append(AppConfig.getAppConfig("userId")).append("|")
                    .append(MyApplication.deviceid).append("|")
                    .append(SystemTool.getAppVersionName(MyApplication._context)).append("|")
                    .append(MyApplication.appKey);
            String mac = MD5.getMD5Str(sb.toString());
            //--------------------签名拼接  end----------------------------------------------
            //-----------------------------------get请求-------------------------------------------
            GetBuilder build = OkHttpUtils.get();

            //参数
            build.addParams("UserID", AppConfig.getAppConfig("userId"));
            build.addParams("Token",  AppConfig.getAppConfig("token"));
            build.addParams("Uuid", MyApplication.deviceid);
            // This fixed 1 and the leading 1 of the signed string come from the same value, as do
            // Time and the signed time. Changing one without the other makes Sign disagree with
            // the sent parameters.
            build.addParams("Angent", "1");
            build.addParams("version", ""+  SystemTool.getAppVersionName(MyApplication._context));
            build.addParams("Time", MyApplication.timeCurrent);
            build.addParams("Sign", mac);
            //get方法提交
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_CUSTOMER_INFO_URL, mHandler, build , FIRST_DATA);
            //---------------------------------------get请求---------------------------------
        }
    };



    /**
     * 更新头像
     * @param headImg
     */
    public void onEventMainThread(ChangeHeadImg headImg) {
        // EventBus calls onEventMainThread methods on the main thread. Only the view changes here;
        // the headPortrait in AppConfig is left as it was.
        GlideUtils.Glide(context, headImg.getHeadUrl()).into(civ_head);
    }

    /**
     * 更新名字
     * @param nickName
     */
    public void onEventMainThread(ChangeNickName nickName) {
        // Changes only the label; the nickName cached in AppConfig is not updated here.
        tv_name.setText(nickName.getName());
    }

    /**
     * 联系客服
     * @param call
     */
    public void onEventMainThread(Call call) {
        // ACTION_CALL dials without showing the dialer, which Android allows only with the
        // CALL_PHONE permission. The isResumed check drops calls requested while this fragment is
        // not in front.
        if(!TextUtils.isEmpty(call.getPhone()) && isResumed()){//客服, only while this screen is in front
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +call.getPhone())));
        }
    }



    /**
     * Refresh, Back11 and Back15 all rerun the same fetch on a new thread.
     */
    public void onEventMainThread(Refresh refresh) {
        new Thread(runnable).start();
    }


    public void onEventMainThread(Back11 back11) {
        new Thread(runnable).start();
    }


    public void onEventMainThread(Back15 back15) {
        new Thread(runnable).start();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it, EventBus would keep this fragment
        // and deliver events to it after destruction.
        EventBus.getDefault().unregister(this);
    }
}
