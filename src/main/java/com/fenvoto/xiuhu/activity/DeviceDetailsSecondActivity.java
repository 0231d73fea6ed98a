/*
 * Runs a step of creating a repair order for the order ID passed in the intent. It loads the
 * service ranges the user can pick from, takes one of them and, for a reservation, a time, then
 * submits or cancels the order. Each network call runs in a Runnable on a new thread and reports
 * back through mHandler, and handlerCallback routes each reply by the "num" tag that the Runnable
 * passed in. Selections arrive as EventBus events and are kept in serveRangeId, serveRangeCost and
 * orderTime, which the submit Runnable reads when it builds its signed request. The activity
 * registers on the bus in initDate and unregisters in onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.ServeRangeAdapter;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.Back5;
import com.fenvoto.xiuhu.bean.ChooseServeRange;
import com.fenvoto.xiuhu.bean.ChooseTime;
import com.fenvoto.xiuhu.bean.ServeRange;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.DatePop;
import com.fenvoto.xiuhu.pop.DeviceDetailsSecondHint1Pop;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.fenvoto.xiuhu.view.TextViewListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceDetailsSecondActivity extends BaseActivity {

    @Bind(R.id.activity_device_details_second_ll_reserve_time2)
    protected LinearLayout ll_reserve_time2;

    @Bind(R.id.activity_device_details_second_tlv_serve_range)
    protected TextViewListView tlv_serve_range;

    @Bind(R.id.activity_device_details_second_tv_sure)
    protected TextView        tv_sure;

    @Bind(R.id.activity_device_details_second_tv_cancle)
    protected TextView        tv_cancle;

    @Bind(R.id.activity_device_details_second_tv_reserve_time)
    protected TextView        tv_reserve_time;

    @Bind(R.id.activity_device_details_second_ll_reserve_time)
    protected LinearLayout    ll_reserve_time;

    @Bind(R.id.activity_device_details_second_tv_title)
    protected TextView        tv_title;

    @Bind(R.id.activity_device_details_second_iv_back)
    protected ImageView       iv_back;

    /**
     * Shown while an order submission is in flight and cancelled on an error reply or on submit
     * success; it is null until the first submit.
     */
    protected ProgressHUD mProgressHUD;

    /**
     * Tags passed with each request and read back from the reply's "num" value in handlerCallback:
     * SECOND_DATA for ranges, THREE_DATA for submit, FOUR_DATA for cancel and FIVE_DATA for the
     * count check.
     */
    private int FIRST_DATA  = 1;
    private int SECOND_DATA = 2;
    private int THREE_DATA  = 3;
    private int FOUR_DATA   = 4;
    private int FIVE_DATA   = 5;


    /**
     * Backs the adapter directly, so changes to this list only appear after notifyDataSetChanged.
     * The item whose type flag is true is the selected range.
     */
    private List<ServeRange> serveRangeList = new ArrayList<>();
    private ServeRangeAdapter serveRangeAdapter;


    /**
     * Holds the chosen range's ID and cost. Both stay empty until the range list loads, and an
     * empty cost blocks submission.
     */
    private String serveRangeId   = "";
    private String serveRangeCost = "";
    private String orderId        = "";
    /**
     * Holds the appointment time sent as TimeOfApp. For reservations a ChooseTime event fills it,
     * and an empty value means no time has been chosen.
     */
    private String orderTime      = "";
    private String deviceTypeId   = "";
    private String city           = "";
    private String address        = "";

    /**
     * 1立即维修
     * 2预约维修
     */
    private String type = "1";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_details_second);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);

        // getStringExtra returns null for a missing extra, and "1".equals(null) is false, so a
        // missing type selects the reservation title and layout.
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        deviceTypeId = getIntent().getStringExtra("DeviceType");
        city = getIntent().getStringExtra("City");
        address = getIntent().getStringExtra("Address");

        if ("1".equals(type)) {
            tv_title.setText("我要报修");
            // Immediate repair needs no time, so the time-picking row is hidden.
            ll_reserve_time2.setVisibility(View.GONE);
        } else {
            tv_title.setText("我要预约");
            ll_reserve_time2.setVisibility(View.VISIBLE);
        }

        // The adapter shares serveRangeList, so it shows an empty list until the SECOND_DATA reply
        // fills it.
        serveRangeAdapter = new ServeRangeAdapter(context, serveRangeList);
        tlv_serve_range.setAdapter(serveRangeAdapter);

        // Requests the range list off the main thread; the reply comes back through mHandler.
        new Thread(serveRangeRunnable).start();


        setClick();
    }

    /**
     * Wires the four controls, and each network action starts its Runnable on a fresh thread.
     */
    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_reserve_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date DatePop picks comes back as a ChooseTime event, handled below, not as a
                // return value.
                new DatePop(context).show();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(cancelOrderRunnable).start();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cost means the range list has not loaded or had no entries, so nothing
                // is selected yet.
                if (TextUtils.isEmpty(serveRangeCost)) {
                    T.showShort(context, "请选择服务范围");
                    return;
                }
                if ("1".equals(type)) {
                    /**
                     * 1立即维修
                     */
                    int currYear = Calendar.getInstance().get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the +1. Each field is turned into a
                    // string so that a single digit can be zero-padded below.
                    String currMonth = Calendar.getInstance().get(Calendar.MONTH) + 1 + "";
                    String currDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
                    String currHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "";

                    if (currMonth.length() == 1) {
                        currMonth = "0" + currMonth;
                    }
                    if (currDay.length() == 1) {
                        currDay = "0" + currDay;
                    }
                    if (currHour.length() == 1) {
                        currHour = "0" + currHour;
                    }

                    // For example, month index 2, day 5 and hour 9 become "03", "05" and "09", so
                    // orderTime reads year-03-05 09:00.
                    orderTime = currYear + "-" + currMonth + "-" + currDay + " " + currHour + ":00";

                    // The HUD stays up until an error reply or a THREE_DATA reply cancels it.
                    new Thread(submitOrderRunnable).start();
                    mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                } else if ("2".equals(type)) {
                    /**
                     * 2预约维修
                     * 将选择的时间传给接口
                     */
                    if (TextUtils.isEmpty(orderTime)) {
                        T.showShort(context, "请选择预约时间");
                    } else {
                        // Only reached once a ChooseTime event has set orderTime. The same time
                        // check and submit also run from the FIVE_DATA branch in handlerCallback.
                        new Thread(submitOrderRunnable).start();
                        mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                    }
                }
            }
        });

    }

    /**
     * Runs for each message on mHandler. Error replies carry their text in the "msg" bundle entry,
     * while success replies carry the body in msg.obj and the request tag in "num".
     */
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_error:
                Bundle data1 = msg.getData();
                String msg1 = data1.getString("msg");
                // An error reply from any request is shown and any submit HUD is closed. No state
                // is reset, so the user can try again.
                T.showShort(context, msg1);

                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                break;
            case OkHttp.ok_success:
                Bundle data0 = msg.getData();
                if (SECOND_DATA == data0.getInt("num")) {
                    /**
                     * 获取服务范围
                     */
                    String result = (String) msg.obj;

                    // Expects a Content array of objects with ID, Cost and RangeName. A missing or
                    // non-array Content throws and is caught, and the list stays unchanged.
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray list = object.getJSONArray("Content");
                        if (list != null && list.length() > 0) {
                            List<ServeRange> tempList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject listObj = list.getJSONObject(i);
                                ServeRange serveRange = new ServeRange();
                                serveRange.setCost(listObj.optString("Cost"));
                                serveRange.setID(listObj.optString("ID"));
                                serveRange.setRangeName(listObj.optString("RangeName"));
                                // The first entry becomes the default selection, so a cost exists
                                // even if the user never picks one. For example, entries A, B and
                                // C leave A flagged with its ID and cost stored.
                                if (i == 0) {
                                    serveRange.setType(true);
                                    serveRangeId = listObj.optString("ID");
                                    serveRangeCost = listObj.optString("Cost");
                                }else {
                                    serveRange.setType(false);
                                }
                                tempList.add(serveRange);
                            }
                            // Appends to the list rather than replacing it, then refreshes the
                            // adapter that shares it.
                            serveRangeList.addAll(tempList);
                            serveRangeAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (THREE_DATA == data0.getInt("num")) {
                    /**
                     * 订单提交成功
                     */
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }

                    // Moves on to payment with the same order ID and the chosen cost. This
                    // activity is not finished, so it stays on the back stack.
                    Intent payOrder = new Intent(context, PayOrderActivity.class);
                    payOrder.putExtra("orderId", orderId);
                    payOrder.putExtra("serveRangeCost", serveRangeCost);
                    startActivity(payOrder);
                } else if (FOUR_DATA == data0.getInt("num")) {
                    /**
                     * 取消维修
                     */
                    T.showShort(context, "订单已取消");
                    // Closes this screen, then posts Back5 so that other subscribers can react to
                    // the cancellation.
                    finish();
                    EventBus.getDefault().post(new Back5());

                } else if (FIVE_DATA == data0.getInt("num")) {
                    // Reads Content.Count. A value of "0" shows a hint pop with the reply's
                    // Message2 text, and any other value goes through the same time check and
                    // submit as a reservation.
                    String result = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject content = object.getJSONObject("Content");
                        String count = content.optString("Count");

                        if ("0".equals(count)) {
                            new DeviceDetailsSecondHint1Pop(context, object.optString("Message2")).show();
                        } else {
                            if (TextUtils.isEmpty(orderTime)) {
                                T.showShort(context, "请选择预约时间");
                            } else {
                                new Thread(submitOrderRunnable).start();
                                mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every message, whether handled here or not, is still passed to the base class, and its
        // result is returned.
        return super.handlerCallback(msg);
    }

    /**
     * Moves the selection flag: it clears the flag on the item with the old serveRangeId, then
     * sets it on the item whose ID matches the event and copies that item's ID and cost. Each loop
     * stops at its first match, so duplicate IDs affect only the earliest entry.
     */
    public void onEventMainThread(ChooseServeRange chooseServeRange) {
        for (int i = 0; i < serveRangeList.size(); i++) {
            if (serveRangeId.equals(serveRangeList.get(i).getID())) {
                serveRangeList.get(i).setType(false);
                break;
            }
        }

        for (int i = 0; i < serveRangeList.size(); i++) {
            if (chooseServeRange.getId().equals(serveRangeList.get(i).getID())) {
                serveRangeList.get(i).setType(true);
                serveRangeId = chooseServeRange.getId();
                serveRangeCost = serveRangeList.get(i).getCost();
                serveRangeAdapter.setData(serveRangeList);
                serveRangeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The label shows getTime, while orderTime stores getTime2, which is the value the submit
     * request sends.
     */
    public void onEventMainThread(ChooseTime chooseTime) {
        tv_reserve_time.setText(chooseTime.getTime());
        orderTime = chooseTime.getTime2();
    }

    /**
     * A Back10 event posted elsewhere closes this screen.
     */
    public void onEventMainThread(Back10 back) {
        finish();
    }

    /**
     * Fetches the service ranges. The request is signed with an MD5 of the session fields joined
     * by "|".
     */
    Runnable serveRangeRunnable = new Runnable() {
        @Override
        public void run() {
            String appKey = MyApplication.appKey;
            String time = MyApplication.timeCurrent;
            String userId = AppConfig.getAppConfig("userId");
            String token = AppConfig.getAppConfig("token");
            String uuid = MyApplication.deviceid;
            String agent = "1";
            String version = SystemTool.getAppVersionName(MyApplication._context) + "";

            // The fields go in a fixed order: agent, time, token, userId, uuid, version, appKey.
            // Changing the order or any value changes the digest, and appKey enters the digest
            // without being sent as a parameter.
            String signInput = agent + "|" + time + "|" + token + "|" + userId + "|" + uuid + "|" + version + "|" + appKey;

            String md5Str = MD5.getMD5Str(signInput);

            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("UserID", userId);
            getBuilder.addParams("Token", token);
            getBuilder.addParams("Uuid", uuid);
            getBuilder.addParams("Angent", agent);
            getBuilder.addParams("version", version);
            getBuilder.addParams("Time", time);
            getBuilder.addParams("Sign", md5Str);
            OkHttp.OKdoGet(Constant.ORDER_GET_SERVICE_RANGE_URL, mHandler, getBuilder, SECOND_DATA);
        }
    };

    /**
     * Submits the order with the chosen range, cost and time, reading serveRangeCost, serveRangeId
     * and orderTime as they were set on the main thread.
     */
    Runnable submitOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // For immediate repair the time is blanked here, so both the signature and TimeOfApp
            // carry an empty string.
            if ("1".equals(type)) {
                /**
                 * 1立即维修
                 */
                orderTime = "";
            }
            String appKey = MyApplication.appKey;
            String time = MyApplication.timeCurrent;
            String userId = AppConfig.getAppConfig("userId");
            String token = AppConfig.getAppConfig("token");
            String uuid = MyApplication.deviceid;

            // Float.valueOf normalises the cost the same way as the EstimatedCost parameter below,
            // so "12" becomes "12.0" in both. The leading 1 matches the Angent value sent.
            String signInput = 1 + "|" + Float.valueOf(serveRangeCost) + "" + "|" + orderId + "|" + serveRangeId + "|" + time + "|" + orderTime + "|" + token + "|" + userId + "|" + uuid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + appKey;

            String md5Str = MD5.getMD5Str(signInput);

            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("OrderGUID", orderId);
            getBuilder.addParams("ServiceRange", serveRangeId);
            getBuilder.addParams("EstimatedCost", Float.valueOf(serveRangeCost) + "");
            getBuilder.addParams("TimeOfApp", orderTime);
            getBuilder.addParams("UserID", userId);
            getBuilder.addParams("Token", token);
            getBuilder.addParams("Uuid", uuid);
            getBuilder.addParams("Angent", 1 + "");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", time);
            getBuilder.addParams("Sign", md5Str);
            OkHttp.OKdoGet(Constant.ORDER_NEW_ORDER_SECOND_URL, mHandler, getBuilder, THREE_DATA);
        }
    };

    /**
     * Cancels the order named by orderId, and its FOUR_DATA reply closes the screen.
     */
    Runnable cancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            String appKey = MyApplication.appKey;
            String time = MyApplication.timeCurrent;
            String userId = AppConfig.getAppConfig("userId");
            String token = AppConfig.getAppConfig("token");
            String uuid = MyApplication.deviceid;
            String agent = "1";
            String version = SystemTool.getAppVersionName(MyApplication._context) + "";

            // Uses the same signing scheme as the range request, with orderId inserted after the
            // agent.
            String signInput = agent + "|" + orderId + "|" + time + "|" + token + "|" + userId + "|" + uuid + "|" + version + "|" + appKey;

            String md5Str = MD5.getMD5Str(signInput);

            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("OrderGUID", orderId);
            getBuilder.addParams("UserID", userId);
            getBuilder.addParams("Token", token);
            getBuilder.addParams("Uuid", uuid);
            getBuilder.addParams("Angent", agent);
            getBuilder.addParams("version", version);
            getBuilder.addParams("Time", time);
            getBuilder.addParams("Sign", md5Str);
            OkHttp.OKdoGet(Constant.ORDER_REMOVE_ORDER_URL, mHandler, getBuilder, FOUR_DATA);
        }
    };

    /**
     * Unregisters after the base teardown, balancing the register call in initDate so the bus
     * stops delivering events to this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
