/*
 * Screen for adding a shipping address, or for editing an existing one when an addressId extra is
 * passed. For an edit, a background request fetches the stored address, and handlerCallback fills
 * the form from the Content object of the reply. A region picked elsewhere arrives as a Back9
 * event and sets the address, city and province. Save validates the form, sends a signed GET to
 * the new-address or edit URL and, on success, posts Back2 and closes. Both requests report back
 * through mHandler, and handlerCallback tells them apart by the num value in the message bundle.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back2;
import com.fenvoto.xiuhu.bean.Back9;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {


    @Bind(R.id.activity_edit_address_iv_is_set)
    protected ImageView iv_is_set;

    @Bind(R.id.activity_edit_address_et_details_address)
    protected EditText et_details_address;

    @Bind(R.id.activity_edit_address_ll_address)
    protected LinearLayout ll_address;

    @Bind(R.id.activity_edit_address_tv_address)
    protected TextView tv_address;

    @Bind(R.id.activity_edit_address_et_phone)
    protected EditText et_phone;

    @Bind(R.id.activity_edit_address_et_name)
    protected EditText et_name;

    @Bind(R.id.activity_edit_address_tv_save)
    protected TextView tv_save;

    @Bind(R.id.activity_edit_address_iv_back)
    protected ImageView iv_back;

    /**
     * Request tags passed to OkHttp.OKdoGet and matched against the bundle's num entry: 1 marks
     * the save request, 2 the load.
     */
    private int FIRST_DATA = 1;

    private int SECOND_DATA = 2;

    /**
     * Id of the address being edited, read from the intent in initDate. An empty or null value
     * means a new address.
     */
    private String addressId = "";

    /**
     * Default-address flag, sent as "1" or "0". The iv_is_set tap toggles it, and a loaded address
     * overwrites it.
     */
    private String isDefault = "0";

    /**
     * The address, city and Province values are set only by a Back9 event or a loaded address.
     * tv_address shows the same address text.
     */
    private String address = "";

    /**
     * Set in saveRunnable to the id plus a '|' separator for an edit and to empty for a new
     * address, so the signature gains one field only for edits.
     */
    private String strAddressId = "";

    private String URL = "";

    /**
     * Shown while a save is in flight, then dismissed and nulled on either result.
     */
    protected ProgressHUD mProgressHUD;

    private String city = "";

    private String Province = "";


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_address);
    }

    @Override
    protected void initDate() {
        // Needed for onEventMainThread to receive Back9. onDestroy undoes it.
        EventBus.getDefault().register(this);
        addressId = getIntent().getStringExtra("addressId");
        // Only an existing address is fetched. Without an id the form starts empty and isDefault
        // stays "0".
        if(!TextUtils.isEmpty(addressId)){
            new Thread(loadRunnable).start();
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_is_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the icon to match: "1" shows activity_edit_address2,
                // "0" shows activity_edit_address1.
                if("1".equals(isDefault)){
                    iv_is_set.setImageResource(R.mipmap.activity_edit_address1);
                    isDefault = "0";
                }else{
                    iv_is_set.setImageResource(R.mipmap.activity_edit_address2);
                    isDefault = "1";
                }
            }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen region comes back later as a Back9 event, not as an activity result.
                Intent intent = new Intent(context,ChooseAddress3Activity.class);
                startActivity(intent);

            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: name non-empty, phone accepted by PatternUtil, region
                // chosen. The first failure shows a toast and stops the save.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    T.showShort(context,"联系人不能为空");
                    return;
                }
                if(!PatternUtil.patternPhone(et_phone.getText().toString().trim())){
                    T.showShort(context,"请输入正确的手机号码");
                    return;
                }

                if(TextUtils.isEmpty(tv_address.getText().toString())){
                    T.showShort(context,"请选择所在地区");
                    return;
                }

                // The dialog is shown just after the request thread starts, and handlerCallback
                // dismisses it on success or error.
                new Thread(saveRunnable).start();

                mProgressHUD = ProgressHUD.show(context, "提交中...", true);

            }
        });
    }

    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {

            // Example: with no addressId, strAddressId is "" and the new URL is used. With
            // addressId "42", strAddressId is "42|" and the edit URL is used.
            if(TextUtils.isEmpty(addressId)){
                strAddressId = "";
                URL = Constant.CUSTOMER_ADDRESS_NEW_ADDRESS_URL;
            }else{
                strAddressId = addressId + "|";
                URL = Constant.CUSTOMER_ADDRESS_EDIT_ADDRESS_URL;
            }


            // Sign is an MD5 of the values joined by '|' in this fixed order, which differs from
            // the order the params are added below. It starts with the same constant 1 that goes
            // out as Angent. Near the end, an edit of id 42 with isDefault 1 contributes "42|1",
            // and a new address contributes just "1".
            String md5 = MD5.getMD5Str("1|" + address  + "|" + et_details_address.getText().toString().trim() + "|" +
                            city + "|" + et_phone.getText().toString().trim() + "|" + et_name.getText().toString().trim() + "|" +
                            Province + "|" + strAddressId + isDefault + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") +
                            "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName( MyApplication._context) + "|" + MyApplication.appKey);

            GetBuilder getBuilder = OkHttpUtils
                    .get();

            // ID is sent only for an edit, matching the id segment added to the signature.
            if(!TextUtils.isEmpty(addressId)){
                getBuilder.addParams("ID",addressId);
            }

            getBuilder.addParams("ContactsName",et_name.getText().toString().trim());
            getBuilder.addParams("ContactsMobile",et_phone.getText().toString().trim());
            getBuilder.addParams("ContactsCity",city);
            getBuilder.addParams("ContactsProvince",Province);
            getBuilder.addParams("ContactsAddress",address);
            getBuilder.addParams("ContactsAddressDetail",et_details_address.getText().toString().trim());
            getBuilder.addParams("isDefault",isDefault);//默认收货地址 1是 0 否
            getBuilder.addParams("UserID",AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent","1");
            getBuilder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            getBuilder.addParams("Time",MyApplication.timeCurrent);
            getBuilder.addParams("Sign",md5);

            // The reply reaches handlerCallback tagged FIRST_DATA.
            OkHttp.OKdoGet(URL, mHandler, getBuilder,
                    FIRST_DATA);
        }
    };


    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

            // The load signature joins 1, the id, time, token, user id, device id, app version and
            // app key with '|'.
            String md5 = MD5.getMD5Str("1|" + addressId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") +
                    "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName( MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder getBuilder = OkHttpUtils
                    .get();
            getBuilder.addParams("ID",addressId);
            getBuilder.addParams("UserID",AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent","1");
            getBuilder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            getBuilder.addParams("Time",MyApplication.timeCurrent);
            getBuilder.addParams("Sign",md5);

            // Tagged SECOND_DATA so handlerCallback fills the form instead of closing.
            OkHttp.OKdoGet(Constant.CUSTOMER_ADDRESS_GET_ADDRESS_BY_ID_URL, mHandler, getBuilder,
                    SECOND_DATA);
        }
    } ;

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                // A save success toasts add or edit, chosen by whether addressId is empty. It then
                // dismisses the dialog, posts Back2 for any subscriber and finishes.
                if(FIRST_DATA == bundle.getInt("num")){

                    if(TextUtils.isEmpty(addressId)){
                        T.showShort(context,"添加地址成功");
                    }else{
                        T.showShort(context,"编辑地址成功");
                    }

                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }

                    EventBus.getDefault().post(new Back2());
                    finish();

                }else if(SECOND_DATA == bundle.getInt("num")){
                    // msg.obj carries the raw JSON text, with the address fields under Content.
                    String result = (String) msg.obj;

                    try {
                        JSONObject allResult = new JSONObject(result);
                        JSONObject content = allResult.getJSONObject("Content");

                        et_name.setText(content.optString("ContactsName"));
                        // Moves the cursor to the end of the loaded name.
                        et_name.setSelection(content.optString("ContactsName").length());

                        et_phone.setText(content.optString("ContactsMobile"));
                        tv_address.setText(content.optString("ContactsAddress"));
                        et_details_address.setText(content.optString("ContactsAddressDetail"));

                        // Keeping the loaded region parts lets a later save resend them when no
                        // new region is picked.
                        city = content.optString("ContactsCity");
                        Province = content.optString("ContactsProvince");
                        address = content.optString("ContactsAddress");
                        // Any value other than "1", including a missing field, counts as not
                        // default.
                        if("1".equals(content.optString("isDefault"))){
                            iv_is_set.setImageResource(R.mipmap.activity_edit_address2);
                            isDefault = "1";
                        }else{
                            iv_is_set.setImageResource(R.mipmap.activity_edit_address1);
                            isDefault = "0";
                        }

                    } catch (Exception e) {
                        // A malformed reply or one without Content is only logged, and the form
                        // keeps whatever was set before the failure.
                        e.printStackTrace();
                    }

                }
                break;
            case OkHttp.ok_error:
                Bundle bundle2 = msg.getData();
                // Only save errors are shown and end the dialog. A failed load leaves the form
                // empty without a message.
                if(FIRST_DATA == bundle2.getInt("num")){

                    String msg2 = bundle2.getString("msg");
                    T.showShort(context,msg2);

                    if (mProgressHUD != null) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }

                }
                break;

        }

        // Every message, handled here or not, also goes to the base implementation, whose result
        // is returned.
        return super.handlerCallback(msg);
    }

    /**
     * Receives a Back9 event on the main thread, as greenrobot EventBus does for onEventMainThread
     * methods. It updates the label and the three region values that the next save sends.
     */
    public void onEventMainThread(Back9 message) {
        tv_address.setText(message.getAddress());
        address = message.getAddress();
        city = message.getCity();
        Province = message.getProvince();
    }

    @Override
    public void onDestroy(){
        // Unregistering pairs with the register call in initDate, so no Back9 event reaches a
        // destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
