/*
 * Shows the user's messages as a paged, pull-to-refresh list, opens a message's details on tap and
 * offers deletion on long press. Each server call runs on a new background Thread through
 * OkHttp.OKdoGet, and its reply comes back on mHandler to handlerCallback, tagged in the Bundle
 * key "num" with FIRST_DATA (load list) or SECOND_DATA (delete). The field page is shared by all
 * these paths: the pull listeners set it before a load, and handlerCallback rolls it back when a
 * later page comes back empty or fails. A delete starts when a DeleteMessage event arrives on the
 * default EventBus; a successful delete reloads from page 1. Registering on the bus in initDate
 * must be paired with unregistering in onDestroy.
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
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.MessageAdapter;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.DeleteMessage;
import com.fenvoto.xiuhu.bean.Message2;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.DeletePop;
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
 * 我的消息界面
 * */
public class MyMessageActivity extends BaseActivity {
    @Bind(R.id.activity_my_message_ll_no_data)
    protected LinearLayout ll_no_data; //无数据

    @Bind(R.id.activity_my_message_listview)
    protected PullToRefreshListView listview; // listview

    @Bind(R.id.activity_my_message_tv_title)
    protected TextView tv_title; //标题
    @Bind(R.id.activity_my_message_iv_back)
    protected ImageView iv_back; //返回
    /**
     * Request tags passed to OKdoGet and read back from the reply Bundle under "num", so
     * handlerCallback can tell a list reply from a delete reply.
     */
    private int FIRST_DATA=1; //获取消息列表请求
    private int SECOND_DATA=2; //删除消息请求
    private MessageAdapter messageAdapter;
    /**
     * Page numbers start at 1. Pull-down resets page to 1 and pull-up adds one before the request.
     * handlerCallback subtracts one when a later page is empty or fails, so the next pull-up asks
     * for the same page again: page 3 empty gives 2, and the next pull-up requests 3 again.
     */
    private int page =1; // 页
    private int size=10; // 条
    /**
     * The adapter is built on this same list, so replies clear or extend it in place and then call
     * notifyDataSetChanged; replacing the list object would leave the adapter showing the old one.
     */
    private List<Message2> messageList = new ArrayList<>(); //Message消息集合
    /**
     * Id of the message to delete. The event handler writes it on the main thread, and
     * deleteRunnable reads it on its worker thread.
     */
    private String MID; //MID

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_message);
    }

    @Override
    protected void initDate() {
        // Registers before any request starts so that DeleteMessage events can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initPull();

        messageAdapter = new MessageAdapter(context,messageList);
        listview.setAdapter(messageAdapter);

        // The first load uses the initial page value of 1.
        new Thread(runnable).start();//获取数据
    }

    // 获取消息列表
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The signature input joins "1", page, size, time, token, user id, device id, app
            // version and appKey with "|" in this fixed order and hashes the result with MD5. The
            // same values go out as parameters, except appKey, which appears only inside the hash.
            // The leading "1" matches the Angent parameter.
            String signInput="1|"+page+"|"+size+"|"+MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+ MyApplication.deviceid+"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5=MD5.getMD5Str(signInput);
            GetBuilder builder= OkHttpUtils.get();
            builder.addParams("PageSize",size+"");
            builder.addParams("PageIndex",page+"");
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token",AppConfig.getAppConfig("token"));
            builder.addParams("Uuid",MyApplication.deviceid);
            builder.addParams("Angent","1");
            builder.addParams("version",SystemTool.getAppVersionName(MyApplication._context)+"");
            builder.addParams("Time",MyApplication.timeCurrent);
            builder.addParams("Sign",md5);
            // The reply reaches handlerCallback through mHandler, tagged FIRST_DATA.
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_MY_MESSAGE_URL,mHandler,builder,FIRST_DATA);
        }
    };

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what){
            case OkHttp.ok_success:
                Bundle bd = msg.getData();
                if(FIRST_DATA == bd.getInt("num")){
                    try {
                        String s = (String) msg.obj;
                        // Expects {"Content":{"total":...,"rows":[...]}}. getJSONObject and
                        // getJSONArray throw when a key is missing, which lands in the catch
                        // below. optString yields an empty string for absent fields.
                        JSONObject json2 = new JSONObject(s).getJSONObject("Content");
                        JSONArray jsonArray = json2.getJSONArray("rows");
                        // The title shows the server's total count, not the number of rows loaded
                        // so far. For example, total "25" gives 我的消息（25）.
                        tv_title.setText("我的消息（" + json2.optString("total") + "）");
                        if (null != jsonArray && jsonArray.length()>0){
                            // Rows are first parsed into a temporary list, so a parse error
                            // part-way through leaves messageList untouched.
                            List<Message2> list = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json3 = jsonArray.getJSONObject(i);
                                Message2 message = new Message2();
                                message.setMID(json3.optString("MID"));
                                message.setIsRead(json3.optString("IsRead"));
                                message.setMessage(json3.optString("Message"));
                                message.setTitle(json3.optString("Title"));
                                list.add(message);
                            }
                            //第一页时清空旧数据
                            if (page==1){
                                messageList.clear();
                            }
                            messageList.addAll(list);
                            messageAdapter.notifyDataSetChanged();
                            if (null != listview){
                                listview.setVisibility(View.VISIBLE);
                            }
                            if (null != ll_no_data){
                                ll_no_data.setVisibility(View.GONE);
                            }
                        }else{
                            //第一页无数据时显示空页面
                            if (page==1){
                                if (null != listview){
                                    listview.setVisibility(View.GONE);
                                }
                                if (null != ll_no_data){
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // An empty later page means the list has ended, so page goes back
                                // to the last page that had data.
                                page--;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Rolls back only above 1, which keeps page from dropping below 1 after a
                        // failed first load.
                        if (page>1){
                            page--;
                        }
                    }
                }else if(SECOND_DATA == bd.getInt("num")){
                    // After a successful delete, the list reloads from page 1 so both the rows and
                    // the total in the title reflect the removal.
                    T.showShort(context,"删除成功");
                    page=1;
                    new Thread(runnable).start();//获取数据
                }

                // Ends the pull indicator for both list and delete replies; otherwise the refresh
                // header would stay spinning.
                if (null != listview){
                    listview.onRefreshComplete();
                }
                break;
            case OkHttp.ok_error:
                Bundle bd2 = msg.getData();
                // A failed list load is handled the same way as an empty one: the empty view on
                // page 1, a page rollback otherwise.
                if(FIRST_DATA == bd2.getInt("num")){
                    //第一页请求失败时显示空页面
                    if (page==1){
                        if (null != listview){
                            listview.setVisibility(View.GONE);
                        }
                        if (null != ll_no_data){
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    }else {
                        page--;
                    }
                }else if(SECOND_DATA == bd2.getInt("num")){
                    // A failed delete shows only a toast; the list and page are left unchanged.
                    T.showShort(context,"删除失败");
                }
                if (null != listview){
                    listview.onRefreshComplete();
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    //初始化上下滑动
    private void initPull() {
        PullUtils.init(listview);
        // Mode.BOTH turns on both pull-down (reload from page 1) and pull-up (load the next page).
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter the ListView actually holds, so the row
                // position needs no adjustment here.
                Message2 message = (Message2) parent.getAdapter().getItem(position);

                Intent it = new Intent(context,MessageDetailsActivity.class);
                // Passes the message id to MessageDetailsActivity under the key "MID".
                it.putExtra("MID",message.getMID());
                startActivity(it);
            }
        });

        //长按点击
        listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (messageList.size()>0){
                    // position-1 maps the tapped row to a messageList index, treating row 0 as a
                    // header: row 1 gives messageList[0].
                    new DeletePop(context,messageList.get(position-1).getMID()).show();
                }
                // Returning true also keeps the same press from firing the item click listener.
                return true; //消费长按事件
            }
        });

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page=1;
                new Thread(runnable).start();//获取数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Increments before the request starts; handlerCallback undoes this if the page
                // comes back empty or fails.
                page++;
                new Thread(runnable).start();//获取数据
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. The id is stored in MID before the delete thread
     * reads it.
     */
    public void onEventMainThread(DeleteMessage bean) {
        MID=bean.getMID();
        new Thread(deleteRunnable).start();//删除消息
    }

    Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Same signing scheme as the list request, with MID taking the place of page and size.
            String signInput="1|"+MID+"|"+MyApplication.timeCurrent+"|"+AppConfig.getAppConfig("token")+"|"+AppConfig.getAppConfig("userId")+"|"+ MyApplication.deviceid+"|"+ SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            String md5=MD5.getMD5Str(signInput);
            GetBuilder builder= OkHttpUtils.get();
            builder.addParams("MID",MID);
            builder.addParams("UserID", AppConfig.getAppConfig("userId"));
            builder.addParams("Token",AppConfig.getAppConfig("token"));
            builder.addParams("Uuid",MyApplication.deviceid);
            builder.addParams("Angent","1");
            builder.addParams("version",SystemTool.getAppVersionName(MyApplication._context)+"");
            builder.addParams("Time",MyApplication.timeCurrent);
            builder.addParams("Sign",md5);
            // The reply is tagged SECOND_DATA, so a success triggers a reload from page 1 in
            // handlerCallback.
            OkHttp.OKdoGet(Constant.CUSTOMER_REMOVE_MESSAGE_URL,mHandler,builder,SECOND_DATA);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
