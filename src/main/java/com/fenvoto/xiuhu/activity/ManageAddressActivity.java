/*
 * Lists the user's saved addresses page by page, and reloads, deletes or changes the default
 * address when EventBus events arrive. Each server call is a Runnable started on a new thread. It
 * builds a signed GET request and hands mHandler a tag, and handlerCallback branches on that tag
 * to load rows, drop a deleted row or reload after a default change. The event handlers, the
 * request threads and handlerCallback share the page field, the addressList shown by the adapter
 * and the two id fields.
 */
package com.fenvoto.xiuhu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.locas.library.pulltorefresh.PullToRefreshBase;
import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.MaintainAddressAdapter;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Address;
import com.fenvoto.xiuhu.bean.Back2;
import com.fenvoto.xiuhu.bean.Back3;
import com.fenvoto.xiuhu.bean.DeleteAddress;
import com.fenvoto.xiuhu.bean.SetDefaultAddress;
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

/**
 * 管理地址
 */
public class ManageAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MaintainAddressAdapter maintainAddressAdapter;

    //第一次为首次下载
    private int FIRST_DATA = 1;
    //第二次为删除
    private int SECOND_DATA = 2;
    //第三次为设置默认地址
    private int THREE_DATA = 3;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_manage_address);
    }

    //当前页
    private int page = 1;
    //PageSize
    private int size = 10;

    @Bind(R.id.activity_manage_address_listview)
    protected PullToRefreshListView listview;

    @Bind(R.id.activity_manage_address_iv_back)
    protected ImageView iv_back;

    /**
     * Backing list for the adapter. A non-empty page 1 replaces its contents and later pages are
     * appended, so row order follows the server's paging.
     */
    private List<Address> addressList = new ArrayList<Address>();

    //地址id
    private String addressId = "";
    //设为默认的地址id
    private String defaultAddressId = "";

    @Override
    protected void initDate() {
        // Registered before any request starts, so Back2, DeleteAddress and SetDefaultAddress
        // events reach the onEventMainThread handlers from here on. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initPull();
        // The adapter must be on the list before the first reply arrives, because handlerCallback
        // calls setData and notifyDataSetChanged on it.
        maintainAddressAdapter = new MaintainAddressAdapter(context, addressList);
        listview.setAdapter(maintainAddressAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First load, with page still 1.
        new Thread(runnable).start();
    }

    private void initPull() {
        PullUtils.init(listview);

        // BOTH enables pull-down, which resets to page 1, and pull-up, which asks for the next
        // page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getRefreshableView().setOnItemClickListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                new Thread(runnable).start();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the reply is known, and handlerCallback steps it back
                // if that page fails or comes back empty. For example, with 10 rows shown, a
                // pull-up asks for PageIndex 2. An empty rows array returns page to 1, so the next
                // pull-up asks for 2 again.
                page++;
                new Thread(runnable).start();
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sign is the MD5 of these values joined by "|", with page and size in the second and
            // third slots. appKey is hashed but not added as a parameter.
            String index = "1|" + page + "|" + size + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(index);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("PageSize", "" + size);
            builder.addParams("PageIndex", "" + page);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);
            // The reply reaches handlerCallback through mHandler, tagged FIRST_DATA.
            OkHttp.OKdoGet(Constant.CUSTOMER_ADDRESS_GET_MY_ADDRESS_URL, mHandler, builder, FIRST_DATA);
        }
    };

    @Override
    protected boolean handlerCallback(Message msg) {
        // Replies are told apart by the bundle's "num" value, which is compared with the same tag
        // constant each runnable passed to OkHttp.OKdoGet.
        switch (msg.what) {
            case OkHttp.ok_error:
                Bundle bundle1 = msg.getData();
                // A failed list load on page 1 hides the list. On a later page it only undoes the
                // page increment and keeps the rows already shown. Failed deletes and default
                // changes alter nothing here.
                if (FIRST_DATA == bundle1.getInt("num")) {
                    if (page == 1) {
                        listview.setVisibility(View.GONE);
                    } else {
                        page--;
                    }
                }
                // Stops the pull indicator whatever the request was, so a failed pull does not
                // leave the list stuck refreshing.
                if (listview != null) {
                    listview.onRefreshComplete();
                }
                break;
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    String jsonData = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // A missing Content or rows key throws and is only logged by the catch
                        // below, and the list stays as it was.
                        JSONArray jsonArray = jsonObject.getJSONObject("Content").getJSONArray("rows");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<Address> addresses = new ArrayList<Address>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject j = jsonArray.getJSONObject(i);
                                Address address = new Address();
                                address.setID(j.optString("ID"));
                                address.setContactsAddress(j.optString("ContactsAddress"));
                                address.setContactsAddressDetail(j.optString("ContactsAddressDetail"));
                                address.setContactsMobile(j.optString("ContactsMobile"));
                                address.setContactsName(j.optString("ContactsName"));
                                address.setCustomerId(j.optString("CustomerId"));
                                // Fields missing from a row become empty strings through
                                // optString. Every loaded address is marked editable.
                                address.setIsDefault(j.optString("isDefault"));
                                address.setEdit(true);
                                addresses.add(address);
                            }
                            // Clearing only here, after a non-empty page 1 arrives, keeps the old
                            // rows on screen until their replacement is ready.
                            if (page == 1) {
                                addressList.clear();
                            }
                            addressList.addAll(addresses);
                            maintainAddressAdapter.setData(addressList);
                            maintainAddressAdapter.notifyDataSetChanged();
                            listview.setVisibility(View.VISIBLE);
                        } else if (page == 1) {
                            listview.setVisibility(View.GONE);
                        } else {
                            page--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (SECOND_DATA == bundle.getInt("num")) {
                    // Removes only the first row whose ID equals addressId, the id saved when the
                    // delete was requested. The toast and the Back3 post happen even if no row
                    // matches.
                    for (int j = 0; j < addressList.size(); j++) {
                        if (addressList.get(j).getID().equals(addressId)) {
                            addressList.remove(j);
                            maintainAddressAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    T.showShort(context, "删除成功");
                    EventBus.getDefault().post(new Back3());
                } else if (THREE_DATA == bundle.getInt("num")) {
                    // Instead of editing rows in place, the whole list is reloaded from page 1, so
                    // each row's isDefault comes fresh from the server.
                    page = 1;
                    new Thread(runnable).start();
                    EventBus.getDefault().post(new Back3());
                    T.showShort(context, "设置默认地址成功");
                }
                if (listview != null) {
                    listview.onRefreshComplete();
                }
                break;
            default:
                break;
        }
        // The base class still receives every message after this screen has handled it.
        return super.handlerCallback(msg);
    }

    /**
     * A Back2 event reloads the first page, replacing the list.
     */
    public void onEventMainThread(Back2 event) {
        page = 1;
        new Thread(runnable).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void onEventMainThread(DeleteAddress event) {
        // Stored in a field because deleteRunnable reads addressId when it runs, and
        // handlerCallback reads it again to find the row to remove.
        addressId = event.getAddressId();
        new Thread(deleteRunnable).start();
    }

    public void onEventMainThread(SetDefaultAddress event) {
        // Kept in its own field so a pending default change does not overwrite the id that a
        // delete reply is matched against.
        defaultAddressId = event.getAddressId();
        new Thread(setDefaultRunnable).start();
    }

    //删除地址
    Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Signed like the list request, but with the address id in the second slot and no
            // paging values.
            String index = "1|" + addressId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(index);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("ID", addressId);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_ADDRESS_REMOVE_ADDRESS_URL, mHandler, builder, SECOND_DATA);
        }
    };

    //设置默认地址
    Runnable setDefaultRunnable = new Runnable() {
        @Override
        public void run() {
            // Same signing scheme as deleteRunnable. Only the endpoint and the THREE_DATA tag
            // differ.
            String index = "1|" + defaultAddressId + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String sign = MD5.getMD5Str(index);
            GetBuilder builder = OkHttpUtils.get();
            builder.addParams("ID", defaultAddressId);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token", AppConfig.getAppConfig("token"));
            builder.addParams("Uuid", MyApplication.deviceid);
            builder.addParams("Angent", "1");
            builder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            builder.addParams("Time", MyApplication.timeCurrent);
            builder.addParams("Sign", sign);
            OkHttp.OKdoGet(Constant.CUSTOMER_ADDRESS_SET_DEFAULT_URL, mHandler, builder, THREE_DATA);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity and from
        // holding a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
