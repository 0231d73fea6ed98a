/*
 * Shows a paged, pull-to-refresh list of orders filtered by a query code, and lets a caller cancel
 * an order. Each request runs on a new thread. A runnable builds signed GET parameters from the
 * shared page, size and query fields and hands them, with mHandler, to OkHttp.OKdoGet, tagged
 * FIRST_DATA for the list or SECOND_DATA for a cancel. The handler reads that tag back from the
 * message, rebuilds or extends orderList, switches between the list and an empty-state panel, and
 * posts SetNum and Refresh events over EventBus. initData must run initHandler before it starts
 * the first request, so the handler exists when the request needs it.
 */
package com.fenvoto.xiuhu.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.OrderAdapter;
import com.fenvoto.xiuhu.base.BaseFragment;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Order;
import com.fenvoto.xiuhu.bean.Refresh;
import com.fenvoto.xiuhu.bean.SetNum;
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

public class RaiseFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Query code sent as the Query parameter and used to pick the count field and the empty-state
     * text; it stays 1 when the fragment has no arguments.
     */
    private String query="1";
    /**
     * Tags passed to OkHttp.OKdoGet and read back as num in the handler, telling list replies (1)
     * from cancel replies (2).
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    /**
     * One-based page index shared by the pull listeners, setRefresh and the handler; it is raised
     * before a pull-up request and lowered again when that page fails or comes back empty.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Backing list handed to OrderAdapter; the handler changes this same instance and then
     * notifies the adapter.
     */
    private List<Order> orderList = new ArrayList<>();

    @Override
    protected void initData() {
      // The handler is created first because ordersRunnable passes mHandler to the request, and
      // the request thread is started at the end of this method.
      initHandler();
      initPull();
      // Arguments written by newInstance replace the default query before the first request reads
      // it.
      Bundle bundle = getArguments();
      if (bundle != null) {
          query = bundle.getString("query");
      }
      orderAdapter = new OrderAdapter(context,orderList);
      listview.setAdapter(orderAdapter);
      Thread thread = new Thread(ordersRunnable);
      thread.start();
    }

    private void initPull() {
        PullUtils.init(listview);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getRefreshableView().setOnItemClickListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                Thread thread = new Thread(ordersRunnable);
                thread.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request so the runnable asks for the next page; the
                // handler rolls it back with page-- if that page fails or has no rows, so page 3
                // failing returns page to 2 and the next pull-up asks for 3 again.
                page ++;
                Thread thread = new Thread(ordersRunnable);
                thread.start();
            }
        });
    }

    @Bind(R.id.fragment_raise_tv_no_data)protected TextView tv_no_data;//无数据显示这里
    @Bind(R.id.fragment_raise_iv_no_data)protected ImageView iv_no_data;//无数据图片显示
    @Bind(R.id.fragment_raise_ll_no_data)protected LinearLayout ll_no_data;//无数据时这里显示
    /**
     * Pull-to-refresh wrapper; item clicks are set on its inner ListView, obtained from
     * getRefreshableView.
     */
    @Bind(R.id.fragment_raise_listview)protected PullToRefreshListView listview;
    protected Handler mHandler;// 接收信息

    /**
     * Stores query under the "query" key, which initData reads back into the query field.
     */
    public static RaiseFragment newInstance(String query) {
        RaiseFragment fragment = new RaiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query",query);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadViewLayout(Bundle savedInstanceState) {
        return getLayoutById(R.layout.fragment_raise);
    }

    private OrderAdapter orderAdapter;
    /**
     * Builds the list request from the field values at the time it runs. Sign is the MD5 of the
     * pipe-joined values 1, page, size, query, time, token, user id, device id, app version and
     * app key, in that order; with page 2, size 10 and query 3 the string begins "1|2|10|3|". The
     * reply is tagged FIRST_DATA.
     */
    Runnable ordersRunnable = new Runnable() {
        @Override
        public void run() {
            String str = "1|" +page+"|"+size+"|"+query+"|"+ MyApplication.timeCurrent+"|"+ AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+MyApplication.deviceid +"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5 = MD5.getMD5Str(str);
            GetBuilder getBuilder2 = OkHttpUtils.get();
            getBuilder2.addParams("PageSize",""+size);
            getBuilder2.addParams("PageIndex",""+page);
            getBuilder2.addParams("Query",query);
            getBuilder2.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder2.addParams("Token",AppConfig.getAppConfig("token"));
            getBuilder2.addParams("Uuid",MyApplication.deviceid);
            getBuilder2.addParams("Angent","1");
            getBuilder2.addParams("version",SystemTool.getAppVersionName(MyApplication._context)+"");
            getBuilder2.addParams("Time",MyApplication.timeCurrent);
            getBuilder2.addParams("Sign",md5);
            OkHttp.OKdoGet(Constant.ORDER_GET_ALL_ORDER_URL,mHandler,getBuilder2,FIRST_DATA);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Stores the order id and position in fields that cancelRunnable reads when its thread runs,
     * then starts the cancel request.
     */
    public void setCancelOrder(String orderId,int position){
        this.orderId = orderId;
        this.position = position;
        Thread thread = new Thread(cancelRunnable);
        thread.start();
    }

    private String orderId = "";
    private int position = 0;
    /**
     * Sends the cancel request for orderId. Its Sign is the MD5 of 1, order id, time, token, user
     * id, device id, app version and app key joined by pipes, with no paging fields. The reply is
     * tagged SECOND_DATA.
     */
    Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            String str = "1|" +orderId+"|"+MyApplication.timeCurrent+"|"+ AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+MyApplication.deviceid +"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5 = MD5.getMD5Str(str);
            GetBuilder getBuilder3 = OkHttpUtils.get();
            getBuilder3.addParams("OrderGUID",orderId);
            getBuilder3.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder3.addParams("Token",AppConfig.getAppConfig("token"));
            getBuilder3.addParams("Uuid",MyApplication.deviceid);
            getBuilder3.addParams("Angent","1");
            getBuilder3.addParams("version",SystemTool.getAppVersionName(MyApplication._context)+"");
            getBuilder3.addParams("Time",MyApplication.timeCurrent);
            getBuilder3.addParams("Sign",md5);
            OkHttp.OKdoGet(Constant.ORDER_CANCEL_ORDER_URL,mHandler,getBuilder3,SECOND_DATA);
        }
    };

    /**
     * Maps a position to a query code and reloads from page 1. Positions 0 to 3 give codes 1 to 4,
     * position 4 gives 6 and position 5 gives 5; any other position keeps the current query but
     * still reloads page 1.
     */
    public void setRefresh(int position){
        page = 1;
        if (position == 0){
            query = "1";
        }else if (position == 1){
            query = "2";
        }else if (position == 2){
            query = "3";
        }else if (position == 3){
            query = "4";
        }else if (position == 4){
            query = "6";
        }else if (position == 5){
            query = "5";
        }
        Thread thread = new Thread(ordersRunnable);
        thread.start();
    }

    /**
     * Set when a cancel succeeds; the next list reply posts a Refresh event and clears it.
     */
    private boolean isRefresh = false;

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // The num field says which request failed. A list failure on page 1 swaps in
                    // the empty panel; on later pages it only undoes the page increment. The
                    // refresh spinner is stopped after every failure, including a failed cancel.
                    case OkHttp.ok_error:// 网络异常
                        Bundle data = msg.getData();
                        int num = data.getInt("num");
                        if (FIRST_DATA == num) {
                            if (page == 1){
                                if (ll_no_data!= null) {
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                                if (listview != null) {
                                    listview.setVisibility(View.GONE);
                                }
                            }else {
                                page--;
                            }
                        }
                        if (listview != null) {
                            listview.onRefreshComplete();
                        }

                        break;
                    case OkHttp.ok_success:// 请求成功
                        Bundle data2 = msg.getData();
                        int num2 = data2.getInt("num");
                        if (FIRST_DATA == num2) {
                            // Parse errors, including a missing Content or rows entry, fall into
                            // the catch below, which skips the rest of the update but still stops
                            // the refresh.
                            String result = msg.obj.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject content = jsonObject.getJSONObject("Content");
                                // Only queries 2, 3, 4 and 6 have a count field; for 1, 5 or any
                                // other code an empty string is posted. SetNum goes out on every
                                // reply whose Content parses, before the rows are checked.
                                String orderNum = "";
                                if ("2".equals(query)){
                                    orderNum = content.optString("PendingOrderCount");
                                }else if ("3".equals(query)){
                                    orderNum = content.optString("ReceiptOrderCount");
                                }else if ("4".equals(query)){
                                    orderNum = content.optString("TobeConfirmedOrderCount");
                                }else if ("6".equals(query)){
                                    orderNum = content.optString("TobePaidOrderCount");
                                }
                                SetNum setNum = new SetNum();
                                setNum.setOrderNum(orderNum);
                                setNum.setQuery(query);
                                EventBus.getDefault().post(setNum);
                                JSONArray array = content.getJSONArray("rows");
                                if (array != null && array.length() > 0){
                                    List<Order> orders = new ArrayList<>();
                                    for (int i = 0;i<array.length();i++){
                                        Order order = new Order();
                                        JSONObject jsonObject_2 = array.getJSONObject(i);
                                        order.setDeViceBrand(jsonObject_2.optString("DeViceBrand"));
                                        order.setDeviceModel(jsonObject_2.optString("DeviceModel"));
                                        order.setDeviceName(jsonObject_2.optString("DeviceName"));
                                        order.setDevicePic(jsonObject_2.optString("DevicePic"));
                                        order.setDoorCost(jsonObject_2.optString("DoorCost"));
                                        order.setFaultDescription(jsonObject_2.optString("FaultDescription"));
                                        order.setID(jsonObject_2.optString("ID"));
                                        order.setOrderGUID(jsonObject_2.optString("OrderGUID"));
                                        order.setOrderID(jsonObject_2.optString("OrderID"));
                                        order.setServiceCost(jsonObject_2.optString("ServiceCost"));
                                        order.setQuery(jsonObject_2.optString("OrderStatus"));
                                        order.setAccessoryCost(jsonObject_2.optString("AccessoryCost"));
                                        order.setStart(jsonObject_2.optString("Start"));
                                        order.setOrderStatusName(jsonObject_2.optString("OrderStatusName"));
                                        order.setContactsAddress(jsonObject_2.optString("ContactsAddress"));
                                        order.setContactsAddressDetail(jsonObject_2.optString("ContactsAddressDetail"));
                                        order.setCryogen(jsonObject_2.optString("Cryogen"));
                                        order.setBuyMode(jsonObject_2.optString("BuyMode"));
                                        order.setIsPayByOffline(jsonObject_2.optInt("IsPayByOffline"));
                                        // Each order also records the query that fetched it, next
                                        // to the server's OrderStatus stored by setQuery.
                                        order.setQuery2(query);
                                        orders.add(order);
                                    }
                                    // Page 1 replaces the list; later pages append to it.
                                    if (page == 1){
                                        orderList.clear();
                                    }
                                    orderList.addAll(orders);
                                    orderAdapter.notifyDataSetChanged();
                                    if (ll_no_data!= null) {
                                        ll_no_data.setVisibility(View.GONE);
                                    }
                                    listview.setVisibility(View.VISIBLE);
                                }else {
                                    // An empty first page shows the empty panel with an image and
                                    // text chosen by query; an empty later page only rolls back
                                    // the page increment, so the list keeps what it already has.
                                    if (page == 1){
                                        if ("1".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise4);
                                            tv_no_data.setText("您暂时还没有订单～");
                                        }else if ("2".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise1);
                                            tv_no_data.setText("您暂时没有待接单的订单哦～");
                                        }else if ("3".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise2);
                                            tv_no_data.setText("您暂时还没有已接单的订单哦～");
                                        }else if ("4".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise5);
                                            tv_no_data.setText("您暂时还没有待确认的订单哦～");
                                        }else if ("5".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise3);
                                            tv_no_data.setText("您暂时还没有已完成的订单哦～");
                                        }else if ("6".equals(query)){
                                            iv_no_data.setImageResource(R.mipmap.fragment_raise6);
                                            tv_no_data.setText("您暂时还没有待支付的订单哦～");
                                        }
                                        if (ll_no_data!= null) {
                                            ll_no_data.setVisibility(View.VISIBLE);
                                        }
                                        if (listview != null) {
                                            listview.setVisibility(View.GONE);
                                        }
                                    }else {
                                        page--;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (listview != null) {
                                listview.onRefreshComplete();
                            }
                            // Only a list reply that follows a successful cancel posts Refresh,
                            // and the flag is then cleared so later replies do not post it.
                            if (isRefresh){
                                EventBus.getDefault().post(new Refresh());
                                isRefresh = false;
                            }
                        }else if (SECOND_DATA == num2){
                            // A successful cancel sets isRefresh, shows a toast and reloads from
                            // page 1; the Refresh event is posted when that reload's reply
                            // arrives.
                            isRefresh = true;
                            T.showShort(context, "订单已取消");
                            page = 1;
                            Thread thread = new Thread(ordersRunnable);
                            thread.start();
                        }

                        break;
                    default:
                        break;
                }

                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }
}
