/*
 * Shows the user's saved addresses in a paged pull-to-refresh list, with an empty-state panel when
 * there are none, plus buttons to add or manage addresses. initDate subscribes to the bus, wires
 * the list and buttons, and starts the first page load on a thread. handlerCallback turns each
 * reply into Address rows and switches between the list view and the no-data view. Pulls and
 * Back2/Back3 events rerun the same signed request.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.pulltorefresh.PullToRefreshBase;
import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.MaintainAddressAdapter;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Address;
import com.fenvoto.xiuhu.bean.Back2;
import com.fenvoto.xiuhu.bean.Back3;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PullUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.activity_common_address_listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.activity_common_address_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_common_address_iv_manage)
    protected ImageView iv_manage;
    @Bind(R.id.activity_common_address_tv_add)
    protected TextView tv_add;
    @Bind(R.id.activity_common_address_ll_no_data)
    protected LinearLayout ll_no_data;
    private MaintainAddressAdapter maintainAddressAdapter;
    /**
     * Passed with every request and matched against the reply's "num", so handlerCallback ignores
     * messages that carry other tags.
     */
    private int FIRST_DATA = 1;
    /**
     * Page currently requested, starting at 1. Pull-up increments it before sending, and an empty
     * or failed page above 1 decrements it.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Shared by all pages; the adapter wraps this list and is pointed at it again after each
     * update.
     */
    private List<Address> addressList = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_address);
    }

    @Override
    protected void initDate() {
        // Paired with the unregister in onDestroy; it lets Back2/Back3 trigger reloads.
        EventBus.getDefault().register(this);
        initPull();

        maintainAddressAdapter = new MaintainAddressAdapter(context,addressList);
        listview.setAdapter(maintainAddressAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,EditAddressActivity.class);
                // Starts the edit screen with addressId set to an empty string.
                intent.putExtra("addressId","");
                startActivity(intent);
            }
        });
        iv_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ManageAddressActivity.class);
                startActivity(intent);
            }
        });

        // Loads page 1 in the background as soon as the screen is set up.
        new Thread(runnable).start();
    }

    private void initPull(){
        PullUtils.init(listview);
        // Pull-down resets page to 1 and pull-up fetches the next one; both reuse runnable.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getRefreshableView().setOnItemClickListener(this);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                new Thread(runnable).start();
            }

            @Override
            public void onPullUpToRefresh(

                    PullToRefreshBase<ListView> refreshView) {
                // For example, page 1 to 2, so rows 11 to 20 are requested at size 10.
                page++;
                new Thread(runnable).start();
            }

        });

    }

    /**
     * Started on a fresh thread by every load; it reads page at run time.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Nine "|"-separated fields in a fixed order, starting "1|" then page and size: for
            // page 1 and size 10 the string starts "1|1|10|". All of them except the final app key
            // are also sent as query parameters.
            String input = "1" +"|"+page
                    +"|"+size
                    +"|"+MyApplication.timeCurrent
                    +"|"+AppConfig.getAppConfig("token")
                    +"|"+AppConfig.getAppConfig("userId")
                    +"|"+ MyApplication.deviceid
                    +"|"+ SystemTool.getAppVersionName(MyApplication._context)
                    +"|"+ MyApplication.appKey;

            // The MD5 of that string is sent as Sign, so the parameter values must match what was
            // hashed.
            String sign = MD5.getMD5Str(input);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("PageSize", "" +size);
            getBuilder.addParams("PageIndex", "" +page);
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", ""+SystemTool.getAppVersionName(MyApplication._context));
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            // The tag FIRST_DATA comes back as "num" in the reply's data bundle.
            OkHttp.OKdoGet(Constant.CUSTOMER_ADDRESS_GET_MY_ADDRESS_URL,mHandler,getBuilder,FIRST_DATA);
        }
    };

    /**
     * Success parses Content.rows and updates the list or the empty state; error only updates the
     * empty state or page. Every branch ends the pull indicator before the base class gets the
     * message.
     */
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what){
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                int num = bundle.getInt("num");
                if(FIRST_DATA==num){
                    String strResult = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        // A missing Content or rows throws and lands in the catch.
                        JSONArray jsonArray = jsonObject.getJSONObject("Content").getJSONArray("rows");
                        if(jsonArray!=null&&jsonArray.length()>0) {
                            List<Address> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Address address = new Address();
                                address.setID(object.optString("ID"));
                                address.setContactsAddress(object.optString("ContactsAddress"));
                                address.setContactsAddressDetail(object.optString("ContactsAddressDetail"));
                                address.setContactsMobile(object.optString("ContactsMobile"));
                                address.setContactsName(object.optString("ContactsName"));
                                address.setCustomerId(object.optString("CustomerId"));
                                // Only these seven fields are filled here; city and province are
                                // not read.
                                address.setIsDefault(object.optString("isDefault"));

                                list.add(address);
                            }

                            // Page 1 starts the list over, while higher pages add to it.
                            if(page==1){
                                addressList.clear();
                            }
                            addressList.addAll(list);

                            maintainAddressAdapter.setData(addressList);
                            maintainAddressAdapter.notifyDataSetChanged();
                            // With rows present, the list, add and manage controls show and the
                            // no-data panel hides.
                            ll_no_data.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            tv_add.setVisibility(View.VISIBLE);
                            iv_manage.setVisibility(View.VISIBLE);
                        }else {
                            // An empty page 1 shows the no-data panel and add button and hides the
                            // list and manage icon. An empty higher page steps page back, so the
                            // same page is asked for on the next pull-up.
                            if(page==1){
                                ll_no_data.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                                tv_add.setVisibility(View.VISIBLE);
                                iv_manage.setVisibility(View.GONE);
                            }else{
                                page--;
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only logged: visibility and page stay as they were.
                        e.printStackTrace();
                    }
                }
                // Stops the pull indicator for this round whatever the outcome.
                if(listview!=null){
                    listview.onRefreshComplete();
                }
                break;
            case OkHttp.ok_error:
                bundle = msg.getData();
                num = bundle.getInt("num");
                // A failed page 1 shows the same empty state as a reply with no rows; a failed
                // higher page undoes the page++.
                if(FIRST_DATA==num){
                    if(page==1){
                        ll_no_data.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        tv_add.setVisibility(View.VISIBLE);
                        iv_manage.setVisibility(View.GONE);
                    }else{
                        page--;
                    }
                }
                if(listview!=null){
                    listview.onRefreshComplete();
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    /**
     * Each event reloads page 1 on a new thread, replacing the list. EventBus calls it on the main
     * thread because of the onEventMainThread name.
     */
    public void onEventMainThread(Back2 back){
        page = 1;
        new Thread(runnable).start();
    }
    public void onEventMainThread(Back3 back){
        page = 1;
        new Thread(runnable).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initDate so the bus stops calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
