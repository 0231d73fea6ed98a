/*
 * Shows device types in a grid and opens a details screen for the type that is tapped. On start a
 * background thread sends a signed GET for the type list. The reply comes back through
 * handlerCallback, which parses the Content array into DeviceType items, appends them to the list
 * the adapter holds and refreshes the grid. A tap passes on the incoming repair type, a flag set
 * only for the first cell, and the chosen type's ID and name to DeviceDetailsActivity. Back5 and
 * Back10 events close the screen.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.MaintainTypeAdapter;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.Back5;
import com.fenvoto.xiuhu.bean.DeviceType;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaintainTypeActivity extends BaseActivity {

    @Bind(R.id.activity_maintain_type_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_maintain_type_gridview)
    protected GridView gridview;
    private MaintainTypeAdapter adapter;

    /**
     * The same list is given to the adapter, so items added here show in the grid after
     * notifyDataSetChanged.
     */
    private List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
    /**
     * initDate replaces this default with the "type" extra, which is null if the caller sent none.
     */
    private String repairType = "1";
    private String withRefrigerant = "";
    /**
     * Tags the request; handlerCallback parses a success message only when its "num" value matches
     * this tag.
     */
    private int FIRST_DATA = 0X01;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_maintain_type);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);

        repairType = getIntent().getStringExtra("type");

        adapter = new MaintainTypeAdapter(context, deviceTypeList);
        gridview.setAdapter(adapter);

        // The request runs off the main thread, and the grid stays empty until the reply is
        // handled.
        new Thread(runnable).start();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell sets the "type2" flag. Example: tapping position 0 sends
                // "1", and tapping position 3 sends an empty string.
                if (position == 0) {
                    withRefrigerant = "1";
                } else {
                    withRefrigerant = "";
                }
                DeviceType deviceType = (DeviceType) parent.getAdapter().getItem(position);
                Intent intent = new Intent(context, DeviceDetailsActivity.class);
                intent.putExtra("type", repairType);
                intent.putExtra("type2", withRefrigerant);
                intent.putExtra("ID", deviceType.getID()); // 设备类型id
                intent.putExtra("TypeName", deviceType.getTypeName()); // 设备类型名称
                startActivity(intent);
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The signature is the MD5 of seven values joined by "|": "1", time, token, user id,
            // device id, version name and app key. All of them except the app key are also sent as
            // parameters, and changing the field order changes Sign.
            String sign = MD5.getMD5Str("1" + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId")
                    + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", SystemTool.getAppVersionName(MyApplication._context) + "");
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.ORDER_GET_DEVICE_TYPE_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            // A failed request is ignored, and the grid stays as it was.
            case OkHttp.ok_error:
                break;
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                if (FIRST_DATA == bundle.getInt("num")) { // 获取设备类型
                    String json = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(json);
                        // getJSONArray throws when Content is missing or is not an array; the
                        // catch below prints the error and leaves the list unchanged.
                        JSONArray array = object.getJSONArray("Content");
                        // An empty array adds nothing and skips the refresh.
                        if (array != null && array.length() > 0) {
                            List<DeviceType> dates = new ArrayList<DeviceType>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject objectCh = array.getJSONObject(i);
                                DeviceType deviceType = new DeviceType();
                                // optString gives an empty string for an absent key, so an item
                                // with missing fields still becomes a DeviceType.
                                deviceType.setCreatDate(objectCh.optString("CreatDate"));
                                deviceType.setID(objectCh.optString("ID"));
                                deviceType.setOrderNum(objectCh.optString("OrderNum"));
                                deviceType.setStatus(objectCh.optString("Status"));
                                deviceType.setTypeDescription(objectCh.optString("TypeDescription"));
                                deviceType.setTypeName(objectCh.optString("TypeName"));
                                deviceType.setTypePic(objectCh.optString("TypePic"));
                                dates.add(deviceType);
                            }
                            // New items are appended after any items already in the list, not
                            // swapped in for them.
                            deviceTypeList.addAll(dates);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every message, handled or not, is also passed to the base handler.
        return super.handlerCallback(msg);
    }

    public void onEventMainThread(Back5 back5) {
        // Back5 and Back10 both close this screen.
        finish();
    }

    public void onEventMainThread(Back10 back10) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
