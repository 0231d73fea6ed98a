/*
 * Shows one service order's details and lets the user confirm it with a chosen buy mode. initDate
 * reads the order id and a query string from the intent, then starts a background request for the
 * order detail. It also wires the back, confirm and buy-mode taps. Replies come back into
 * handlerCallback, where the bundle's "num" tag tells the detail reply (fill every view and set
 * buyMode) from the confirm reply (finish and post Back8 carrying the query). buyMode is shared
 * state: the detail reply sets it, the two choice rows toggle it between "1" and "2", and the
 * confirm request sends it. The screen also closes on a Back11 event and unregisters from EventBus
 * in onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.bean.Back8;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoActivity extends BaseActivity {

    @Bind(R.id.activity_order_info_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_order_info_tv_order_number)
    protected TextView tv_order_number;
    @Bind(R.id.activity_order_info_tv_order_status)
    protected TextView tv_order_status;
    @Bind(R.id.activity_order_info_tv_service_distance)
    protected TextView tv_service_distance;
    @Bind(R.id.activity_order_info_tv_go_home_money)
    protected TextView tv_go_home_money;
    @Bind(R.id.activity_order_info_tv_fix_money)
    protected TextView tv_fix_money;
    @Bind(R.id.activity_order_info_ll_order_time)
    protected LinearLayout ll_order_time;
    @Bind(R.id.activity_order_info_tv_order_time)
    protected TextView tv_order_time;
    @Bind(R.id.activity_order_info_tv_contract_people_name)
    protected TextView tv_contract_people_name;
    @Bind(R.id.activity_order_info_tv_contract_people_phone)
    protected TextView tv_contract_people_phone;
    @Bind(R.id.activity_order_info_tv_fix_address)
    protected TextView tv_fix_address;
    @Bind(R.id.activity_order_info_tv_device_name)
    protected TextView tv_device_name;
    @Bind(R.id.activity_order_info_tv_quesition)
    protected TextView tv_quesition;
    @Bind(R.id.activity_order_info_iv_device_all_img)
    protected ImageView iv_device_all_img;
    @Bind(R.id.activity_order_info_iv_device_malfunction_img)
    protected ImageView iv_device_malfunction_img;
    @Bind(R.id.activity_order_info_iv_device_accessories_img)
    protected ImageView iv_device_accessories_img;
    @Bind(R.id.activity_order_info_ll_is_have)
    protected LinearLayout ll_is_have;
    @Bind(R.id.activity_order_info_tv_fix_people_name_level)
    protected TextView tv_fix_people_name_level;
    @Bind(R.id.activity_order_info_tv_real_quesition)
    protected TextView tv_real_quesition;
    @Bind(R.id.activity_order_info_tv_pay_style)
    protected TextView tv_pay_style;
    @Bind(R.id.activity_order_info_tv_parts)
    protected TextView tv_parts;
    @Bind(R.id.activity_order_info_tv_money)
    protected TextView tv_money;
    @Bind(R.id.activity_order_info_iv_parts_img)
    protected ImageView iv_parts_img;
    @Bind(R.id.activity_order_info_ll_parts)
    protected LinearLayout ll_parts;
    @Bind(R.id.activity_order_info_tv_sure_fix)
    protected TextView tv_sure_fix;
    @Bind(R.id.activity_order_info_tv_type)
    protected TextView tv_type;
    @Bind(R.id.activity_order_info_ll_parts2)
    protected LinearLayout ll_parts2;

    @Bind(R.id.activity_order_info_ll_buy_style)
    protected LinearLayout ll_buy_style;
    @Bind(R.id.activity_order_info_rl_no_agree)
    protected RelativeLayout rl_no_agree;
    @Bind(R.id.activity_order_info_rl_agree)
    protected RelativeLayout rl_agree;
    @Bind(R.id.activity_order_info_iv_agree1)
    protected ImageView iv_agree1;
    @Bind(R.id.activity_order_info_iv_agree2)
    protected ImageView iv_agree2;

    @Bind(R.id.activity_order_info_ll_pay_money_des)
    protected LinearLayout ll_pay_money_des;
    @Bind(R.id.activity_order_info_tv_second_go_home_money)
    protected TextView tv_second_go_home_money;


    /**
     * Replaced in initDate by the "orderGUID" extra. It becomes null if the intent lacks that
     * extra, and string concatenation then writes "null" into the sign input.
     */
    private String orderId = "";
    /**
     * Tag passed to OKdoGet with the detail request and compared with the bundle's "num" to
     * recognise its reply.
     */
    private int FIRST_DATA = 1;
    /**
     * Tag for the confirm request. Its reply closes the screen.
     */
    private int THREE_DATA = 3;

    /**
     * Taken from the intent and handed back unchanged inside Back8 after a successful confirm.
     */
    private String query = "";


    /**
     * Set true once any customer-side picture appears in PicList. Nothing shown here resets it to
     * false.
     */
    private boolean isHave = false;
    /**
     * "" until the detail reply arrives, then the server's value, then "1" or "2" as the user
     * taps. It is read by confirmRunnable at the moment it runs.
     */
    private String buyMode = "";
    private String isVip = "";

    /**
     * Set true once any service-side picture appears in PicList, whatever its FileType.
     */
    private boolean isPartImg = false;

    @Override
    protected void loadViewLayout() {
        // The layout must contain every id bound in the view binder, or binding fails.
        setContentView(R.layout.activity_order_info);
    }

    @Override
    protected void initDate() {
        // Registration must happen before a Back11 can be delivered, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderGUID");
        query = getIntent().getStringExtra("query");
        // Runs the network call off the UI thread. The views are filled only later, when the reply
        // reaches handlerCallback.
        new Thread(runnable).start();
        tv_sure_fix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts a new thread, so repeated taps send repeated confirm requests,
                // each with the buyMode current at that time.
                new Thread(confirmRunnable).start();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when buyMode is not already "1". For example, buyMode "2" becomes "1",
                // the two choice images swap and the payment description is hidden. A tap when
                // buyMode is already "1" changes nothing.
                if (!"1".equals(buyMode)) {
                    iv_agree1.setImageResource(R.mipmap.activity_register2);
                    iv_agree2.setImageResource(R.mipmap.activity_register1);
                    ll_pay_money_des.setVisibility(View.GONE);
                    buyMode = "1";
                }
            }
        });
        rl_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reverse switch acts only from "1". Before the detail reply sets buyMode
                // (still ""), a tap here does nothing, while a tap on rl_agree still sets "1".
                if ("1".equals(buyMode)) {
                    iv_agree1.setImageResource(R.mipmap.activity_register1);
                    iv_agree2.setImageResource(R.mipmap.activity_register2);
                    ll_pay_money_des.setVisibility(View.VISIBLE);
                    buyMode = "2";
                }
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            // Failed requests change nothing on screen.
            case OkHttp.ok_error:
                break;
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                // The "num" tag in the message bundle is the one given to OKdoGet. It selects
                // which reply this is.
                if (FIRST_DATA == bundle.getInt("num")) {
                    String result = msg.obj.toString();
                    try {
                        // getJSONObject throws if "Content" is missing, and the catch below then
                        // leaves every view untouched. The optString calls return "" for absent
                        // keys, so labels show only their fixed prefix.
                        JSONObject json = new JSONObject(result).getJSONObject("Content");

                        // The second-visit fee text uses the same RangeCost value as the go-home
                        // fee below.
                        tv_second_go_home_money.setText("厂家配送，须另行支付维修二次上门费用¥" + json.optString("RangeCost"));

                        // true shows the orange "pending payment" label; false or a missing key
                        // shows the grey "paid" label.
                        if (json.optBoolean("NoFirstPayment")) {
                            tv_type.setText("（待支付）");
                            tv_type.setTextColor(Color.parseColor("#F47130"));
                        } else {
                            tv_type.setText("（已支付）");
                            tv_type.setTextColor(Color.parseColor("#FF3C3C3C"));
                        }
                        tv_order_number.setText("订单编号：" + json.optString("OrderID"));
                        tv_service_distance.setText("服务范围：" + json.optString("RangeName"));
                        tv_go_home_money.setText("上门费¥" + json.optString("RangeCost"));
                        tv_fix_money.setText("维修费¥" + json.optString("ScoreCost"));
                        // Only the row's visibility depends on TimeOfApp being empty. The text is
                        // set either way.
                        if (TextUtils.isEmpty(json.optString("TimeOfApp"))) {
                            ll_order_time.setVisibility(View.GONE);
                        } else {
                            ll_order_time.setVisibility(View.VISIBLE);
                        }
                        tv_order_time.setText("预约时间：" + json.optString("TimeOfApp"));
                        tv_contract_people_name.setText(json.optString("ContactsName"));
                        tv_contract_people_phone.setText(json.optString("ContactsMobile"));
                        tv_fix_address.setText(json.optString("ContactsAddress"));
                        // Cryogen is appended as a fourth segment only when non-empty. For
                        // example, brand A, name B, model C gives "A/B/C", and with Cryogen D it
                        // gives "A/B/C/D".
                        if (TextUtils.isEmpty(json.optString("Cryogen"))) {
                            tv_device_name.setText(json.optString("DeViceBrand") + "/" + json.optString("DeviceName") + "/" + json.optString("DeviceModel"));
                        } else {
                            tv_device_name.setText(json.optString("DeViceBrand") + "/" + json.optString("DeviceName") + "/" + json.optString("DeviceModel") + "/" + json.optString("Cryogen"));
                        }

                        tv_quesition.setText("问题描述:   " + json.optString("FaultDescription"));
                        tv_fix_people_name_level.setText(json.optString("ServiceMan"));
                        tv_real_quesition.setText(json.optString("SerDescription"));
                        tv_pay_style.setText(json.optString("BuyModeName"));
                        tv_parts.setText(json.optString("CostDescription"));
                        tv_money.setText("费用¥" + json.optString("AccessoryCost"));

                        // Overwrites any choice the user made before this reply arrived.
                        buyMode = json.optString("BuyMode");

                        isVip = json.optString("IsVip");
                        // For a VIP with buyMode "1", the buy-style row and fee show and the
                        // payment description hides. For a VIP with any other mode, the reverse
                        // applies. For a non-VIP, the fee shows and the other two stay hidden.
                        if ("1".equals(isVip)) {
                            if ("1".equals(buyMode)) {
                                ll_buy_style.setVisibility(View.VISIBLE);
                                tv_money.setVisibility(View.VISIBLE);
                                ll_pay_money_des.setVisibility(View.GONE);
                            } else {
                                ll_buy_style.setVisibility(View.GONE);
                                tv_money.setVisibility(View.GONE);
                                ll_pay_money_des.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_buy_style.setVisibility(View.GONE);
                            tv_money.setVisibility(View.VISIBLE);
                            ll_pay_money_des.setVisibility(View.GONE);
                        }
                        if ("1".equals(json.optString("HasParts"))) {
                            ll_parts.setVisibility(View.VISIBLE);
                        } else {
                            ll_parts.setVisibility(View.GONE);
                        }

                        // getJSONArray throws if "PicList" is absent. The catch then skips the
                        // picture handling and both container updates, but the text set above
                        // stays.
                        JSONArray array = json.getJSONArray("PicList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // Customer pictures (CusOrSer "1") with FileType 1, 2 or 3 go to
                                // the whole-device, fault and accessories images. Any other
                                // FileType loads nothing but still marks isHave.
                                if ("1".equals(jsonObject.optString("CusOrSer"))) {
                                    if ("1".equals(jsonObject.optString("FileType"))) {
                                        GlideUtils.Glide(context, jsonObject.optString("PicUrl")).into(iv_device_all_img);
                                    } else if ("2".equals(jsonObject.optString("FileType"))) {
                                        GlideUtils.Glide(context, jsonObject.optString("PicUrl")).into(iv_device_malfunction_img);
                                    } else if ("3".equals(jsonObject.optString("FileType"))) {
                                        GlideUtils.Glide(context, jsonObject.optString("PicUrl")).into(iv_device_accessories_img);
                                    }
                                    isHave = true;
                                } else if ("2".equals(jsonObject.optString("CusOrSer"))) {
                                    // For service-side entries (CusOrSer "2"), only FileType 4 is
                                    // loaded, into the parts image. isPartImg is set for every
                                    // service entry.
                                    if ("4".equals(jsonObject.optString("FileType"))) {
                                        GlideUtils.Glide(context, jsonObject.optString("PicUrl")).into(iv_parts_img);
                                    }
                                    isPartImg = true;
                                }
                            }
                        }
                        // Hides the customer-picture block when no customer entry was seen, so
                        // empty image slots are not shown.
                        if (isHave) {
                            ll_is_have.setVisibility(View.VISIBLE);
                        } else {
                            ll_is_have.setVisibility(View.GONE);
                        }
                        if (isPartImg) {
                            ll_parts2.setVisibility(View.VISIBLE);
                        } else {
                            ll_parts2.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (THREE_DATA == bundle.getInt("num")) {
                    finish();

                    Back8 back8 = new Back8();
                    back8.setQuery(query);
                    EventBus.getDefault().post(back8);
                }
                break;
        }
        // Every message, handled here or not, is then passed to the base class handler.
        return super.handlerCallback(msg);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            GetBuilder builder;
            // Request signature: the parameters joined by '|' and hashed with MD5
            String signInput = "1|" + orderId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool
                    .getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String strMd5 = MD5.getMD5Str(signInput);
            builder = OkHttpUtils.get();
            // The Time parameter reads the same MyApplication.timeCurrent used in the sign input,
            // so both carry one value as long as that field does not change between the two reads.
            builder.addParams("OrderGUID", orderId);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", strMd5);

            // Tagged FIRST_DATA so handlerCallback treats the reply as order detail.
            OkHttp.OKdoGet(Constant.ORDER_GET_ORDER_DETAIL_URL, mHandler, builder, FIRST_DATA);
        }
    };

    /**
     * Same request shape as the detail call, plus BuyMode. buyMode is read when run starts on the
     * worker thread, so a later tap does not change a request already built.
     */
    Runnable confirmRunnable = new Runnable() {
        @Override
        public void run() {
            GetBuilder builder;
            // buyMode sits right after the leading "1", so the sign also covers the chosen buy
            // mode, e.g. "1|2|<orderId>|…" for mode "2".
            String signInput = "1|" + buyMode + "|" + orderId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" +
                    SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String strMd5 = MD5.getMD5Str(signInput);
            builder = OkHttpUtils.get();
            builder.addParams("OrderGUID", orderId);
            builder.addParams("BuyMode", buyMode);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", strMd5);

            // Tagged THREE_DATA so a successful reply finishes the screen.
            OkHttp.OKdoGet(Constant.ORDER_CHECK_FIX_INFO_URL, mHandler, builder, THREE_DATA);
        }
    };

    /**
     * EventBus calls this on the main thread for every Back11 posted while this activity is
     * registered.
     */
    public void onEventMainThread(Back11 back11) {
        finish();
    }

    /**
     * Unregistering after super.onDestroy stops further Back11 deliveries to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
