/*
 * Shows the details of one repair order and its costs. On start it registers with EventBus, reads
 * the order GUID from the Intent and starts a thread that sends a signed GET request for the
 * order, tagged with FIRST_DATA. The reply is handled in handlerCallback, which fills the bound
 * views, shows or hides rows, totals the fees and picks a bill type. The cost strings and the bill
 * type are kept in fields so the pay button can pass them on to PayOrderPartsActivity. A Back11
 * event closes the screen, and onDestroy undoes the EventBus registration.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfo2Activity extends BaseActivity {
    @Bind(R.id.activity_order_info2_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_order_info2_tv_order_status)
    protected TextView tv_order_status;
    @Bind(R.id.activity_order_info2_tv_order_number)
    protected TextView tv_order_number;
    @Bind(R.id.activity_order_info2_tv_service_distance)
    protected TextView tv_service_distance;
    @Bind(R.id.activity_order_info2_tv_go_home_money)
    protected TextView tv_go_home_money;
    @Bind(R.id.activity_order_info2_tv_money2)
    protected TextView tv_money2;
    @Bind(R.id.activity_order_info2_tv_fix_money)
    protected TextView tv_fix_money;
    @Bind(R.id.activity_order_info2_tv_order_time)
    protected TextView tv_order_time;
    @Bind(R.id.activity_order_info2_tv_contract_people_name)
    protected TextView tv_contract_people_name;
    @Bind(R.id.activity_order_info2_tv_contract_people_phone)
    protected TextView tv_contract_people_phone;
    @Bind(R.id.activity_order_info2_tv_fix_address)
    protected TextView tv_fix_address;
    @Bind(R.id.activity_order_info2_tv_device_name)
    protected TextView tv_device_name;
    @Bind(R.id.activity_order_info2_tv_real_quesition)
    protected TextView tv_real_quesition;
    @Bind(R.id.activity_order_info2_tv_fix_people_name_level)
    protected TextView tv_fix_people_name_level;
    @Bind(R.id.activity_order_info2_tv_pay_style)
    protected TextView tv_pay_style;
    @Bind(R.id.activity_order_info2_iv_real_fix_imgs3)
    protected ImageView iv_real_fix_imgs3;
    @Bind(R.id.activity_order_info2_iv_real_fix_imgs2)
    protected ImageView iv_real_fix_imgs2;
    @Bind(R.id.activity_order_info2_iv_real_fix_imgs1)
    protected ImageView iv_real_fix_imgs1;
    @Bind(R.id.activity_order_info2_tv_quesition)
    protected TextView tv_quesition;
    @Bind(R.id.activity_order_info2_iv_device_accessories_img)
    protected ImageView iv_device_accessories_img;
    @Bind(R.id.activity_order_info2_iv_device_malfunction_img)
    protected ImageView iv_device_malfunction_img;
    @Bind(R.id.activity_order_info2_iv_device_all_img)
    protected ImageView iv_device_all_img;
    @Bind(R.id.activity_order_info2_tv_money)
    protected TextView tv_money;
    @Bind(R.id.activity_order_info2_tv_parts)
    protected TextView tv_parts;
    @Bind(R.id.activity_order_info2_iv_parts_img)
    protected ImageView iv_parts_img;
    @Bind(R.id.activity_order_info2_tv_all_money)
    protected TextView tv_all_money;
    @Bind(R.id.activity_order_info2_tv_pay)
    protected TextView tv_pay;
    @Bind(R.id.activity_order_info2_tv_type)
    protected TextView tv_type;
    @Bind(R.id.activity_order_info2_ll_all_money)
    protected LinearLayout ll_all_money;
    @Bind(R.id.activity_order_info2_ll_parts_money)
    protected LinearLayout ll_parts_money;
    @Bind(R.id.activity_order_info2_tv_parts_money)
    protected TextView tv_parts_money;
    @Bind(R.id.activity_order_info2_ll_order_time)
    protected LinearLayout ll_order_time;
    @Bind(R.id.activity_order_info2_ll_parts)
    protected LinearLayout ll_parts;
    @Bind(R.id.activity_order_info2_ll_parts2)
    protected LinearLayout ll_parts2;
    @Bind(R.id.activity_order_info2_ll_is_have)
    protected LinearLayout ll_is_have;
    @Bind(R.id.activity_order_info2_ll_pay_style1)
    protected LinearLayout ll_pay_style1;
    @Bind(R.id.activity_order_info2_ll_pay_style2)
    protected LinearLayout ll_pay_style2;
    /**
     * Copied from the response's NoFirstPayment flag. When it is true the status label reads as
     * awaiting payment in orange, and the value is also passed to the pay screen.
     */
    private boolean noFirstPayment;
    /**
     * Overwritten in initDate with the "orderGUID" extra, which can be null if the Intent lacks
     * it. The request thread reads it for both the signature and the OrderGUID parameter.
     */
    private String orderId = "";
    private String type = "";
    /**
     * This tag is passed to OKdoGet and compared with the reply bundle's "num", so that only
     * replies to this request get parsed.
     */
    private int FIRST_DATA = 1;
    /**
     * These fee strings are stored raw from the response and stay empty until it arrives. A pay
     * tap before that sends empty strings.
     */
    private String RangeCost = "";
    private String ScoreCost = "";
    private String AccessoryCost = "";
    /**
     * Set once any picture has CusOrSer "1", even when its FileType matches no slot. It decides
     * whether ll_is_have is shown.
     */
    private boolean isHave = false;
    /**
     * "1" means no parts, "2" means parts with BuyMode "1", and "3" means parts with any other
     * BuyMode. It is sent to the pay screen under the key "type".
     */
    private String billType = "";
    /**
     * Set only when a CusOrSer "2" picture has FileType "4". It decides whether ll_parts2 is
     * shown.
     */
    private boolean isPartImg = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_info2);
    }

    @Override
    protected void initDate() {
        // Registering before the request starts lets a Back11 event close this screen at any
        // point. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderGUID");
        type = getIntent().getStringExtra("type");
        // The request is sent off the UI thread, and its reply comes back through mHandler to
        // handlerCallback.
        new Thread(runnable).start();

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay screen gets the fee strings, billType under "type" and noFirstPayment,
                // all taken from the latest parsed response.
                Intent intent = new Intent(context, PayOrderPartsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("RangeCost", RangeCost);
                intent.putExtra("ScoreCost", ScoreCost);
                intent.putExtra("AccessoryCost", AccessoryCost);
                intent.putExtra("type", billType);
                intent.putExtra("NoFirstPayment", noFirstPayment);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        // Only ok_success is handled here; every message, handled or not, still goes to the base
        // class below.
        switch (msg.what) {
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                // A reply carrying another request tag is skipped, so only this screen's detail
                // request fills the views.
                if (FIRST_DATA == bundle.getInt("num")) {
                    String data = msg.obj.toString();
                    try {
                        // A malformed body, or a missing Content object, jumps to the catch block
                        // and leaves the views as they are.
                        JSONObject jsonObject1 = new JSONObject(data);
                        JSONObject jsonObject = jsonObject1.getJSONObject("Content");

                        // optBoolean returns false when the key is missing, so a reply without
                        // NoFirstPayment is shown as paid.
                        noFirstPayment = jsonObject.optBoolean("NoFirstPayment");
                        if (noFirstPayment) {
                            tv_type.setText("（待支付）");
                            tv_type.setTextColor(Color.parseColor("#F47130"));
                        } else {
                            tv_type.setText("（已支付）");
                            tv_type.setTextColor(Color.parseColor("#FF3C3C3C"));
                        }
                        tv_order_number.setText("订单编号：" + jsonObject.optString("OrderID"));
                        tv_service_distance.setText("服务范围：" + jsonObject.optString("RangeName"));
                        tv_go_home_money.setText("上门费¥" + jsonObject.optString("RangeCost"));
                        RangeCost = jsonObject.optString("RangeCost");
                        tv_fix_money.setText("维修费¥" + jsonObject.optString("ScoreCost"));
                        ScoreCost = jsonObject.optString("ScoreCost");

                        // The appointment row is hidden when TimeOfApp is missing or empty. Its
                        // text is still set below, just not shown.
                        if (TextUtils.isEmpty(jsonObject.optString("TimeOfApp"))) {
                            ll_order_time.setVisibility(View.GONE);
                        } else {
                            ll_order_time.setVisibility(View.VISIBLE);
                        }
                        tv_order_time.setText("预约时间：" + jsonObject.optString("TimeOfApp"));
                        tv_contract_people_name.setText(jsonObject.optString("ContactsName"));
                        tv_contract_people_phone.setText(jsonObject.optString("ContactsMobile"));
                        tv_fix_address.setText(jsonObject.optString("ContactsAddress"));

                        // The device line joins brand, name and model with "/" and adds Cryogen
                        // only when it has a value, e.g. "A/B/C" or "A/B/C/D".
                        if (TextUtils.isEmpty(jsonObject.optString("Cryogen"))) {
                            tv_device_name.setText(jsonObject.optString("DeViceBrand") + "/" + jsonObject.optString("DeviceName") + "/" + jsonObject.optString("DeviceModel"));
                        } else {
                            tv_device_name.setText(jsonObject.optString("DeViceBrand") + "/" + jsonObject.optString("DeviceName") + "/" + jsonObject.optString("DeviceModel") + "/" + jsonObject.optString("Cryogen"));
                        }
                        tv_money2.setText("¥" + jsonObject.optString("RangeCost"));
                        tv_quesition.setText("问题描述:   " + jsonObject.optString("FaultDescription"));
                        tv_fix_people_name_level.setText(jsonObject.optString("ServiceMan"));
                        tv_real_quesition.setText(jsonObject.optString("SerDescription"));
                        tv_pay_style.setText(jsonObject.optString("BuyModeName"));
                        tv_parts.setText(jsonObject.optString("CostDescription"));
                        tv_money.setText("费用¥" + jsonObject.optString("AccessoryCost"));
                        AccessoryCost = jsonObject.optString("AccessoryCost");
                        // Only the string "1" counts as having parts; a missing key gives "" and
                        // takes the no-parts branch.
                        if ("1".equals(jsonObject.optString("HasParts"))) {
                            ll_parts.setVisibility(View.VISIBLE);

                            if ("1".equals(jsonObject.optString("BuyMode"))) {
                                ll_pay_style1.setVisibility(View.VISIBLE);
                                ll_pay_style2.setVisibility(View.GONE);
                                tv_parts_money.setText("须另行支付配件费¥" + jsonObject.optString("AccessoryCost") + ",维修费¥" + jsonObject.optString("ScoreCost"));
                                // The total adds the call-out, repair and parts fees and formats
                                // them with two decimals: 30 + 50 + 20.5 gives "¥100.50". An empty
                                // or non-numeric fee makes Double.valueOf throw, which skips the
                                // rest of the parsing, pictures included.
                                tv_all_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(jsonObject.optString("RangeCost"))
                                        + Double.valueOf(jsonObject.optString("ScoreCost")) + Double.valueOf(jsonObject.optString("AccessoryCost"))));
                                billType = "2";
                            } else {
                                ll_pay_style1.setVisibility(View.GONE);
                                ll_pay_style2.setVisibility(View.VISIBLE);
                                tv_parts_money.setText("须另行支付二次上门费¥" + jsonObject.optString("RangeCost") + ",维修费¥" + jsonObject.optString("ScoreCost"));
                                // In this case the call-out fee is counted twice, once for each
                                // visit: 30 + 50 + 30 gives "¥110.00".
                                tv_all_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(jsonObject.optString("RangeCost"))
                                        + Double.valueOf(jsonObject.optString("ScoreCost")) + Double.valueOf(jsonObject.optString("RangeCost"))));
                                billType = "3";
                            }
                        } else {
                            // Without parts the total is the call-out fee plus the repair fee: 30
                            // + 50 gives "¥80.00". The two parts rows are then hidden.
                            tv_all_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(jsonObject.optString("RangeCost"))
                                    + Double.valueOf(jsonObject.optString("ScoreCost"))));
                            ll_parts_money.setVisibility(View.GONE);
                            ll_parts.setVisibility(View.GONE);
                            tv_parts_money.setText("须另行支付维修费¥" + jsonObject.optString("ScoreCost"));
                            billType = "1";
                        }

                        // Each picture entry is routed by CusOrSer and FileType to one ImageView.
                        // A later entry for the same slot loads over an earlier one, and unknown
                        // codes are ignored.
                        JSONArray jsonArray = jsonObject.optJSONArray("PicList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                if ("1".equals(jsonObject2.optString("CusOrSer"))) {
                                    if ("1".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_device_all_img);
                                    } else if ("2".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_device_malfunction_img);
                                    } else if ("3".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_device_accessories_img);
                                    }
                                    isHave = true;
                                } else if ("2".equals(jsonObject2.optString("CusOrSer"))) {
                                    if ("1".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_real_fix_imgs1);
                                    } else if ("2".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_real_fix_imgs2);
                                    } else if ("3".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_real_fix_imgs3);
                                    } else if ("4".equals(jsonObject2.optString("FileType"))) {
                                        GlideUtils.Glide(context,jsonObject2.optString("PicUrl")).into(iv_parts_img);
                                        isPartImg = true;
                                    }
                                }
                            }
                        }
                        // Both flags are only ever set to true, so their visibility comes from
                        // this one reply.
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
                }
                break;
        }
        // The base class's result is returned for every message, including ones handled above.
        return super.handlerCallback(msg);
    }

    /**
     * greenrobot EventBus calls this on the main thread for any Back11 that is posted while this
     * activity is registered, and it closes the screen.
     */
    public void onEventMainThread(Back11 back) {
        finish();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The signature is the MD5 of eight values joined by "|", in this order: "1", orderId,
            // the time, token, userId, device id, app version and app key. All but the app key are
            // also sent as plain parameters below.
            String sign = MD5.getMD5Str("1|" + orderId + "|" + MyApplication.timeCurrent + "|"
                    + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|"
                    + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("OrderGUID", orderId);
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            // The "1" sent here is the same leading value that is hashed into the signature.
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            // The handler and the FIRST_DATA tag link this request to the num check in
            // handlerCallback.
            OkHttp.OKdoGet(Constant.ORDER_GET_ORDER_DETAIL_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initDate; afterwards a Back11 event no longer reaches this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
