/*
 * Shows a service order's progress: the service name, the arrival time and a position on a map,
 * and lets the user phone the returned number. initDate starts a background thread that sends a
 * signed GET for the order named by the "orderGUID" intent extra. The reply comes back through
 * mHandler to handlerCallback, which fills the labels, stores the phone number and centres the map
 * on a marker. The call button opens a CallPop, and a Call event received on the default EventBus
 * starts the dial; the bus registration made in initDate is undone in onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Call;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.CallPop;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckScheduleActivity extends BaseActivity {
    @Bind(R.id.activity_check_schedule_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_check_schedule_tv_call)
    protected TextView tv_call;
    //地图控件
    @Bind(R.id.activity_check_schedule_mapView)
    protected MapView mapView;

    @Bind(R.id.activity_check_schedule_tv_cancle_order)
    protected TextView tv_cancle_order;
    @Bind(R.id.activity_check_schedule_tv_at_time)
    protected TextView tv_at_time;
    @Bind(R.id.activity_check_schedule_tv_name)
    protected TextView tv_name;

    private String orderId = "";
    private BaiduMap mBaidumap;
    /**
     * Request tag passed to OkHttp.OKdoGet and read back as the reply's "num" value, so
     * handlerCallback can tell which request a reply answers.
     */
    private int FIRST_DATA = 1;//获取订单进度
    /**
     * Filled from the reply's Mobile field; it stays empty until a successful reply arrives.
     */
    private String phone = "";

    @Override
    protected void loadViewLayout() {
        // The map SDK is initialised before setContentView, so it is ready when the layout's
        // MapView is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_check_schedule);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderGUID");
        //请求订单进度
        new Thread(runnable).start();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 号码按 3-4-4 分段显示，不足11位时不弹出
                if (phone.length() < 11) {
                    return;
                }
                // For example "13812345678" is shown as "138-1234-5678". Characters after the
                // eleventh are dropped from the display text only; the unformatted number is
                // passed as the second argument.
                new CallPop(context, phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11), phone).show();
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                int pagenum = bundle.getInt("num");
                // Only the order-progress reply is handled. The case then falls through to
                // default, and every message still reaches the base class handler.
                if (FIRST_DATA == pagenum) {
                    String json = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject jobs = jsonObject.getJSONObject("Content");
                        tv_name.setText(jobs.optString("ServiceName"));
                        tv_at_time.setText(jobs.optString("ArrivalTime"));
                        phone = jobs.optString("Mobile");
                        // The coordinates arrive as strings. An empty or non-numeric lat or lng
                        // throws NumberFormatException, which is caught: the name and time are
                        // already shown, but the map is not moved and no marker is added.
                        mBaidumap = mapView.getMap();
                        LatLng point2 = new LatLng(Double.parseDouble(jobs.optString("lat")), Double.parseDouble(jobs.optString("lng")));//位置坐标
                        // Centres the camera on the returned point at zoom 19 before the marker is
                        // placed there.
                        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point2).zoom(19).build());
                        mBaidumap.setMapStatus(msu);
                        popWin(point2);
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            default:
                break;
        }
        return super.handlerCallback(msg);
    }

    /**
     * Adds a marker with the nav_turn_via_1 drawable at pt. It needs mBaidumap, which is set only
     * in handlerCallback, so it must not be called before a reply has been handled.
     */
    public void popWin(LatLng pt) {
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.nav_turn_via_1);
        MarkerOptions option = new MarkerOptions().position(pt).icon(bitmap);
        // 在地图上添加Marker，并显示
        mBaidumap.addOverlay(option);
    }

    /**
     * Runs off the main thread. The signature is the MD5 of agent, orderId, time, token, user id,
     * device id, version name and app key joined with "|" in that order. Every value except the
     * key is also sent as a query parameter.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            String agent = "1";
            String time = MyApplication.timeCurrent;
            String UserID = AppConfig.getAppConfig("userId");
            String Token = AppConfig.getAppConfig("token");
            String Uuid = MyApplication.deviceid;
            String version = SystemTool.getAppVersionName(MyApplication._context) + "";
            String signInput = agent + "|" + orderId + "|" + MyApplication.timeCurrent + "|" + Token + "|" + UserID + "|" + Uuid + "|" + version + "|" + MyApplication.appKey;
            String Sign = MD5.getMD5Str(signInput);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("OrderGUID", orderId);
            builder.addParams("UserID", UserID);
            builder.addParams("Token", Token);
            builder.addParams("Uuid", Uuid);
            builder.addParams("Angent", agent);
            builder.addParams("version", version);
            builder.addParams("Time", time);
            builder.addParams("Sign", Sign);
            OkHttp.OKdoGet(Constant.ORDER_GET_ORDER_SIGN_URL, mHandler, builder, FIRST_DATA);
        }
    };

    /**
     * Called on the main thread for each Call event posted on the default bus. A null or empty
     * phone is ignored; otherwise an ACTION_CALL intent dials the number directly, which needs the
     * call-phone permission.
     */
    public void onEventMainThread(Call call) {
        if (!TextUtils.isEmpty(call.getPhone())) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call.getPhone()));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the base class teardown. Unregistering afterwards stops
        // further Call events from reaching the finished activity.
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
