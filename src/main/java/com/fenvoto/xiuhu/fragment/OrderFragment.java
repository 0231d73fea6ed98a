/*
 * Shows an order screen: a row of six tabs above a ViewPager of RaiseFragment pages, plus count
 * badges for four order states. initData registers with EventBus, builds the Handler, then starts
 * a thread that sends a signed GET for the order counts. The success message that comes back to
 * the Handler builds the pager and fills the badges. Tab clicks and swipes both go through the
 * ViewPager, and onPageSelected recolours the tab row and refreshes the chosen page. Events from
 * other screens reload given pages, pass a pending cancellation to a page, or overwrite a single
 * badge.
 */
package com.fenvoto.xiuhu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseFragment;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.bean.Back6;
import com.fenvoto.xiuhu.bean.Back7;
import com.fenvoto.xiuhu.bean.Back8;
import com.fenvoto.xiuhu.bean.CancleOrder;
import com.fenvoto.xiuhu.bean.Refresh;
import com.fenvoto.xiuhu.bean.SetNum;
import com.fenvoto.xiuhu.bean.SureCancel;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.CancelOrderPop;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*call flow
initData -> initHandler -> okdoGET
handlerMessage -> setViewPager
runable -> OKdoGET -> hanlerMessage
订单各项数据设置 */

public class OrderFragment extends BaseFragment {
    /**
     * Count badges for four of the tabs. Both the first count response and SetNum events hide a
     * badge when its count text is exactly "0" and show it otherwise.
     */
    @Bind(R.id.fragment_order_tv_pay_num)
    protected TextView tv_pay_num;        //待业主付款条目
    @Bind(R.id.fragment_order_tv_waiting_pay_num)
    protected TextView tv_waiting_pay_num;    //待工程师确认开工条目
    @Bind(R.id.fragment_order_tv_have_order_num)
    protected TextView tv_have_order_num;    //已接单条目
    @Bind(R.id.fragment_order_tv_waiting_list_num)
    protected TextView tv_waiting_list_num;    //待接单条目
    /**
     * Holds the six RaiseFragment pages, indexed 0 to 5 in the order they are added to
     * listFragments.
     */
    @Bind(R.id.fragment_order_vp)
    protected ViewPager vp;
    /**
     * Each tv_/iv_ pair is the title and icon of one tab. onPageSelected gives the selected tab's
     * title colour #566EDA and its single-digit icon, and every other tab colour #666666 and its
     * double-digit icon.
     */
    @Bind(R.id.fragment_order_tv_finish)
    protected TextView tv_finish;
    @Bind(R.id.fragment_order_iv_finish)
    protected ImageView iv_finish;
    @Bind(R.id.fragment_order_tv_pay)
    protected TextView tv_pay;
    @Bind(R.id.fragment_order_iv_pay)
    protected ImageView iv_pay;
    @Bind(R.id.fragment_order_tv_waiting_pay)
    protected TextView tv_waiting_pay;
    @Bind(R.id.fragment_order_iv_waiting_pay)
    protected ImageView iv_waiting_pay;
    @Bind(R.id.fragment_order_tv_have_order)
    protected TextView tv_have_order;
    @Bind(R.id.fragment_order_iv_have_order)
    protected ImageView iv_have_order;
    @Bind(R.id.fragment_order_tv_waiting_list)
    protected TextView tv_waiting_list;
    @Bind(R.id.fragment_order_iv_waiting_list)
    protected ImageView iv_waiting_list;
    @Bind(R.id.fragment_order_tv_all)
    protected TextView tv_all;
    @Bind(R.id.fragment_order_iv_all)
    protected ImageView iv_all;
    /**
     * Its child LinearLayouts are the tabs, in page order. The code relies on the second child of
     * each being a TextView.
     */
    @Bind(R.id.fragment_order_llayout_row)
    protected LinearLayout llayout_row;
    /**
     * Created in initHandler before the worker thread starts, because the runnable passes it to
     * OKdoGet and the result comes back through it.
     */
    protected Handler mHandler;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Stays null until the first successful count response runs setFundViewPager. The event
     * handlers below index into it by page position 0 to 5.
     */
    private List<Fragment> listFragments;
    private RaiseFragment allFragment;
    private RaiseFragment waitingListFragment;
    private RaiseFragment haveOrderFragment;
    private RaiseFragment waitingPayFragment;
    private RaiseFragment payFragment;
    private RaiseFragment finishFragment;

    /**
     * Both hold the order id and item position from the last CancleOrder event, so the SureCancel
     * that follows can pass them to a page. A SureCancel that arrives first sends "" and 0.
     */
    private String orderId = "";
    private int position = 0;
    /**
     * Tags the count request. The Handler only acts on success messages whose bundle "num" equals
     * this value.
     */
    private int FIRST_DATA = 1;
    @Override
    protected View loadViewLayout(Bundle savedInstanceState) {
        return getLayoutById(R.layout.fragment_order);
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy. EventBus finds the onEventMainThread methods by
        // name and runs them on the main thread.
        EventBus.getDefault().register(this);
        // The Handler must exist before the thread starts, since the runnable reads mHandler as
        // soon as it runs.
        initHandler();
        Thread thread = new Thread(runnable);
        thread.start();

    }
    /**
     * Runs on a plain background thread. It only builds and sends the request; the response
     * reaches the fragment through mHandler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sign is the MD5 of seven fields joined by "|": the literal "1", time, token, userId,
            // device id, app version and app key. The same time, token, userId, device id and
            // version also go out as parameters, and "1" matches Angent.
            String sign = MD5.getMD5Str( "1" + "|" + MyApplication.timeCurrent + "|"
                    + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|"
                    + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|"
                    + MyApplication.appKey);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("UserID",  AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token",  AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", sign);
            // The fourth argument, FIRST_DATA, comes back in the message bundle as "num", which
            // lets the Handler recognise this request.
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_CUSTOMER_ORDER_COUNT_URL,
                    mHandler,getBuilder, FIRST_DATA);
        }
    };
    /**
     * Builds the pager and the tab wiring. It runs only from the success branch of the Handler, so
     * the pager exists only after the counts have loaded.
     */
    private void setFundViewPager(){
        listFragments = new ArrayList<>();

        // A limit of 5 with six pages keeps every other page alive. FragmentStatePagerAdapter
        // therefore never destroys a page's state while this fragment is shown.
        vp.setOffscreenPageLimit(5);
        // Tags each tab with its child index and makes a click jump to that page. Tab i opens
        // listFragments[i], so the child order in the layout must match the order the fragments
        // are added below.
        for (int i = 0; i < llayout_row.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) llayout_row.getChildAt(i);
            linearLayout.setTag(i);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local position shadows the field of the same name; it is the clicked
                    // tab's index, not the cancellation position.
                    int position = (Integer) v.getTag();
                    vp.setCurrentItem(position);
                }
            });
        }
        // The string passed to each page is its query value. Pages 4 and 5 get "6" and "5", so the
        // query values do not follow the page index.
        allFragment = RaiseFragment.newInstance("1");
        waitingListFragment = RaiseFragment.newInstance("2");
        haveOrderFragment = RaiseFragment.newInstance("3");
        waitingPayFragment = RaiseFragment.newInstance("4");
        payFragment = RaiseFragment.newInstance("6");
        finishFragment = RaiseFragment.newInstance("5");
        listFragments.add(allFragment);
        listFragments.add(waitingListFragment);
        listFragments.add(haveOrderFragment);
        listFragments.add(waitingPayFragment);
        listFragments.add(payFragment);
        listFragments.add(finishFragment);
        // The child fragment manager makes the pages children of this fragment, so they share its
        // lifecycle.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(myPagerAdapter);
        vp.setCurrentItem(0);
        // The listener is set after setCurrentItem(0), so it gets no callback for the first page.
        // That tab's initial look comes from the layout.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Each branch sets the colours and icons for one of the six pages. Any other
                // position changes nothing here, but the loop below still runs.
                if (position == 0){
                    tv_all.setTextColor(Color.parseColor("#566EDA"));
                    tv_waiting_list.setTextColor(Color.parseColor("#666666"));
                    tv_have_order.setTextColor(Color.parseColor("#666666"));
                    tv_waiting_pay.setTextColor(Color.parseColor("#666666"));
                    tv_pay.setTextColor(Color.parseColor("#666666"));
                    tv_finish.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order0);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order11);
                    iv_have_order.setImageResource(R.mipmap.fragment_order22);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order33);
                    // For the pay tab and the finish tab the icon names do not follow the page
                    // index: page 4 uses fragment_order5/55 and page 5 uses fragment_order4/44.
                    iv_pay.setImageResource(R.mipmap.fragment_order55);
                    iv_finish.setImageResource(R.mipmap.fragment_order44);
                }else if (position == 1){
                    tv_waiting_list.setTextColor(Color.parseColor("#566EDA"));
                    tv_all.setTextColor(Color.parseColor("#666666"));
                    tv_have_order.setTextColor(Color.parseColor("#666666"));
                    tv_waiting_pay.setTextColor(Color.parseColor("#666666"));
                    tv_pay.setTextColor(Color.parseColor("#666666"));
                    tv_finish.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order00);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order1);
                    iv_have_order.setImageResource(R.mipmap.fragment_order22);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order33);
                    iv_pay.setImageResource(R.mipmap.fragment_order55);
                    iv_finish.setImageResource(R.mipmap.fragment_order44);
                }else if (position == 2){
                    tv_have_order.setTextColor(Color.parseColor("#566EDA"));
                    tv_waiting_list.setTextColor(Color.parseColor("#666666"));
                    tv_all.setTextColor(Color.parseColor("#666666"));
                    tv_waiting_pay.setTextColor(Color.parseColor("#666666"));
                    tv_pay.setTextColor(Color.parseColor("#666666"));
                    tv_finish.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order00);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order11);
                    iv_have_order.setImageResource(R.mipmap.fragment_order2);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order33);
                    iv_pay.setImageResource(R.mipmap.fragment_order55);
                    iv_finish.setImageResource(R.mipmap.fragment_order44);
                }else if (position == 3){
                    tv_waiting_pay.setTextColor(Color.parseColor("#566EDA"));
                    tv_waiting_list.setTextColor(Color.parseColor("#666666"));
                    tv_all.setTextColor(Color.parseColor("#666666"));
                    tv_have_order.setTextColor(Color.parseColor("#666666"));
                    tv_pay.setTextColor(Color.parseColor("#666666"));
                    tv_finish.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order00);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order11);
                    iv_have_order.setImageResource(R.mipmap.fragment_order22);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order3);
                    iv_pay.setImageResource(R.mipmap.fragment_order55);
                    iv_finish.setImageResource(R.mipmap.fragment_order44);
                }else if (position == 4){
                    tv_pay.setTextColor(Color.parseColor("#566EDA"));
                    tv_waiting_list.setTextColor(Color.parseColor("#666666"));
                    tv_all.setTextColor(Color.parseColor("#666666"));
                    tv_waiting_pay.setTextColor(Color.parseColor("#666666"));
                    tv_finish.setTextColor(Color.parseColor("#666666"));
                    tv_have_order.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order00);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order11);
                    iv_have_order.setImageResource(R.mipmap.fragment_order22);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order33);
                    iv_pay.setImageResource(R.mipmap.fragment_order5);
                    iv_finish.setImageResource(R.mipmap.fragment_order44);
                }else if (position == 5){
                    tv_finish.setTextColor(Color.parseColor("#566EDA"));
                    tv_waiting_list.setTextColor(Color.parseColor("#666666"));
                    tv_all.setTextColor(Color.parseColor("#666666"));
                    tv_waiting_pay.setTextColor(Color.parseColor("#666666"));
                    tv_pay.setTextColor(Color.parseColor("#666666"));
                    tv_have_order.setTextColor(Color.parseColor("#666666"));

                    iv_all.setImageResource(R.mipmap.fragment_order00);
                    iv_waiting_list.setImageResource(R.mipmap.fragment_order11);
                    iv_have_order.setImageResource(R.mipmap.fragment_order22);
                    iv_waiting_pay.setImageResource(R.mipmap.fragment_order33);
                    iv_pay.setImageResource(R.mipmap.fragment_order55);
                    iv_finish.setImageResource(R.mipmap.fragment_order4);
                }
                // Walks the tabs again by child index: it resets every title to 0xff666666, makes
                // it visible, then gives the tab at the selected index 0xff566EDA. After this,
                // setRefresh tells the selected page to reload.
                for (int i = 0; i < llayout_row.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) llayout_row.getChildAt(i);
                    TextView tv_title = (TextView) linearLayout.getChildAt(1);
                    tv_title.setTextColor(0xff666666);
                    tv_title.setVisibility(View.VISIBLE);
                    if (i == position) {
                        tv_title.setTextColor(0xff566EDA);
                    }
                }
                ((RaiseFragment) listFragments.get(position)).setRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initHandler() {
        // Handler(Callback) binds to the looper of the thread that calls initHandler, so the
        // callback runs there, not on the worker thread that sent the request.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // A failed request is dropped: the pager is not built and the badges keep
                    // their layout values.
                    case OkHttp.ok_error:
                        break;
                    case OkHttp.ok_success:
                        Bundle bundle = msg.getData();
                        // Only the message tagged FIRST_DATA is handled; success messages with any
                        // other "num" are ignored.
                        if (FIRST_DATA == bundle.getInt("num")) {
                            String json = msg.obj.toString();
                            try {
                                JSONObject obj = new JSONObject(json);
                                // Runs before reading "Content". If that key is missing,
                                // getJSONObject throws and only the badges are skipped, while the
                                // pager is already built. Each success message rebuilds the pager
                                // with fresh pages.
                                setFundViewPager();
                                obj = obj.getJSONObject("Content");
                                // optString returns "" for a missing key. "" is not "0", so that
                                // badge is shown with empty text.
                                tv_waiting_list_num.setText(obj.optString("PendingOrderCount"));
                                if ("0".equals(obj.optString("PendingOrderCount"))) {
                                    tv_waiting_list_num.setVisibility(View.GONE);
                                } else {
                                    tv_waiting_list_num.setVisibility(View.VISIBLE);
                                }
                                tv_have_order_num.setText(obj.optString("ReceiptOrderCount"));
                                if ("0".equals(obj.optString("ReceiptOrderCount"))) {
                                    tv_have_order_num.setVisibility(View.GONE);
                                } else {
                                    tv_have_order_num.setVisibility(View.VISIBLE);
                                }
                                tv_waiting_pay_num.setText(obj.optString("TobeConfirmedOrderCount"));
                                if ("0".equals(obj.optString("TobeConfirmedOrderCount"))) {
                                    tv_waiting_pay_num.setVisibility(View.GONE);
                                } else {
                                    tv_waiting_pay_num.setVisibility(View.VISIBLE);
                                }
                                tv_pay_num.setText(obj.optString("TobePaidOrderCount"));
                                if ("0".equals(obj.optString("TobePaidOrderCount"))) {
                                    tv_pay_num.setVisibility(View.GONE);
                                } else {
                                    tv_pay_num.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged. Any badges set before the failing
                                // key keep their new values.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    /**
     * 选择取消方式
     * @param cancelOrder
     */
    public void onEventMainThread(CancleOrder cancelOrder){
        // Saves the id and position for the SureCancel that confirms this cancellation.
        orderId = cancelOrder.getId();
        position = cancelOrder.getPos();
        // The popup gets the event's query value. The "1" that SureCancel tests presumably comes
        // back from here.
        new CancelOrderPop(getActivity(),cancelOrder.getQuery()).show();
    }
    /**
     * 确认取消
     * @param sureCancel
     */
    public void onEventMainThread(SureCancel sureCancel){
        // Query "1" sends the cancellation to page 0; any other value sends it to page 1. Either
        // way it uses the id and position saved by the last CancleOrder.
        if ("1".equals(sureCancel.getQuery())){
            ((RaiseFragment) listFragments.get(0)).setCancelOrder(orderId,position);
        }else {
            ((RaiseFragment) listFragments.get(1)).setCancelOrder(orderId,position);
        }
    }
    /**
     * 刷新全部或已完成页面
     * @param back6
     */
    public void onEventMainThread(Back6 back6){
        // Query "1" refreshes page 0; any other value refreshes page 5. Back7 below follows the
        // same rule.
        if ("1".equals(back6.getQuery())){
            ((RaiseFragment) listFragments.get(0)).setRefresh(0);
        }else {
            ((RaiseFragment) listFragments.get(5)).setRefresh(5);
        }
    }
    /**
     * 刷新全部或已完成页面
     * @param back7
     */
    public void onEventMainThread(Back7 back7){
        // Same routing as Back6: "1" refreshes page 0, anything else page 5.
        if ("1".equals(back7.getQuery())){
            ((RaiseFragment) listFragments.get(0)).setRefresh(0);
        }else {
            ((RaiseFragment) listFragments.get(5)).setRefresh(5);
        }
    }

    /**
     * 刷新全部或待确认页面
     * @param back8
     */
    public void onEventMainThread(Back8 back8){
        // "1" refreshes page 0; anything else refreshes page 3.
        if ("1".equals(back8.getQuery())){
            ((RaiseFragment) listFragments.get(0)).setRefresh(0);
        }else {
            ((RaiseFragment) listFragments.get(3)).setRefresh(3);
        }
    }

    /**
     * 刷新全部 待接单页面
     * @param refresh
     */
    public void onEventMainThread(Refresh refresh){
        ((RaiseFragment) listFragments.get(0)).setRefresh(0);
        ((RaiseFragment) listFragments.get(1)).setRefresh(1);
    }

    /**
     * 刷新全部、待付款页面
     * @param back11
     */
    public void onEventMainThread(Back11 back11){
        ((RaiseFragment) listFragments.get(0)).setRefresh(0);
        ((RaiseFragment) listFragments.get(4)).setRefresh(4);
    }

    /**
     * 设置数量
     * @param setNum
     */
    public void onEventMainThread(SetNum setNum){
        // Query values "2", "3", "4" and "6" match the query values given to pages 1, 2, 3 and 4,
        // so each one updates that tab's badge. For example, query "4" with count "0" hides
        // tv_waiting_pay_num. Other query values, such as "1" or "5", change nothing.
        if ("2".equals(setNum.getQuery())){
            tv_waiting_list_num.setText(setNum.getOrderNum());
            if ("0".equals(setNum.getOrderNum())) {
                tv_waiting_list_num.setVisibility(View.GONE);
            } else {
                tv_waiting_list_num.setVisibility(View.VISIBLE);
            }
        }else if ("3".equals(setNum.getQuery())){
            tv_have_order_num.setText(setNum.getOrderNum());
            if ("0".equals(setNum.getOrderNum())) {
                tv_have_order_num.setVisibility(View.GONE);
            } else {
                tv_have_order_num.setVisibility(View.VISIBLE);
            }
        }else if ("4".equals(setNum.getQuery())){
            tv_waiting_pay_num.setText(setNum.getOrderNum());
            if ("0".equals(setNum.getOrderNum())) {
                tv_waiting_pay_num.setVisibility(View.GONE);
            } else {
                tv_waiting_pay_num.setVisibility(View.VISIBLE);
            }
        }else if ("6".equals(setNum.getQuery())){
            tv_pay_num.setText(setNum.getOrderNum());
            if ("0".equals(setNum.getOrderNum())) {
                tv_pay_num.setVisibility(View.GONE);
            } else {
                tv_pay_num.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves the pre-built pages from listFragments instead of creating new ones, so the event
     * handlers reach the same instances the pager shows.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Returns the instance at index i; ViewPager asks only for indexes below getCount.
         */
        @Override
        public Fragment getItem(int i) {
            return listFragments.get(i);
        }

        @Override
        public int getCount() {
            // Six once setFundViewPager has filled the list.
            return listFragments.size();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, matching the register call in
        // initData.
        EventBus.getDefault().unregister(this);
    }
}
