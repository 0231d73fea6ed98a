/*
 * Drives the home screen, where a header with a banner slider and shortcut buttons sits above a
 * pull-to-refresh list of repair companies. initData starts a background banner request, and every
 * request thread hands its reply to mHandler, which tells the replies apart by the "num" value in
 * the message data. A banner reply, whether it succeeds or fails, triggers the first company
 * request. The first successful company reply then triggers a one-time version check. Pulling down
 * reloads page 1 and pulling up asks for the next page, so page is shared by the refresh listener,
 * the request thread and the handler.
 */
package com.fenvoto.xiuhu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.infiniteindicator.InfiniteIndicatorLayout;
import com.locas.infiniteindicator.indicator.CircleIndicator;
import com.locas.infiniteindicator.slideview.BaseSliderView;
import com.locas.library.pulltorefresh.PullToRefreshBase;
import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.activity.MaintainTypeActivity;
import com.fenvoto.xiuhu.adapter.CompanyAdapter;
import com.fenvoto.xiuhu.base.BaseFragment;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Banner;
import com.fenvoto.xiuhu.bean.Company;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.AppUpdate;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PullUtils;
import com.fenvoto.xiuhu.view.BannerSliderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    /**
     * Bound by HomePageFragment$$ViewBinder. The header views below are looked up in
     * initHeaderView instead, because they live in an inflated header rather than in the fragment
     * layout.
     */
    @Bind(R.id.fragment_home_page_rcv_vip_company)
    protected PullToRefreshListView listview;
    protected InfiniteIndicatorLayout viewpager;
    protected LinearLayout ll_point;
    protected LinearLayout ll_city;
    protected TextView tv_city;

    protected EditText et_keyword;
    protected RelativeLayout rl_message;
    protected LinearLayout ll_repairs,ll_maintain,ll_wechat,ll_aliPay,ll_UnionPay;

    protected Handler mHandler;
    /**
     * Request tags: each request thread passes one of these to OkHttp, and handleMessage reads it
     * back from the message bundle under "num" to know which reply arrived.
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    private int THREE_DATA = 3;

    /**
     * 1-based index of the company page to request; size is the page length sent with it.
     */
    private int page=1;
    private int size=10 ;
    private CompanyAdapter companyAdapter;
    private List<Banner> bannersList = new ArrayList<>();
    private List<Company> companyList = new ArrayList<>();
    /**
     * Passed unchanged to AppUpdate when the server reports a newer version.
     */
    protected String forceUpdate = "0";
    /**
     * Limits the version check to one request per fragment instance, even though every company
     * reply passes through the same branch.
     */
    private boolean versionChecked = false;

    @Override
    protected View loadViewLayout(Bundle saveInstanceState) {
        return getLayoutById(R.layout.fragment_home_page);
    }

    @Override
    protected void initData() {
        // The header views must exist before setClick attaches listeners to them, and the header
        // is added to the list before the adapter is set.
        initHeaderView();

        // mHandler has to exist before the banner thread starts, because the runnable passes it to
        // OkHttp.OKdoGet as the reply target.
        initHandler();

        //banner
        new Thread(bannerRunnable).start();

        //加载公司
        companyAdapter = new CompanyAdapter(context,companyList);
        // The adapter holds companyList itself, so the handler's changes to that list show up once
        // it calls notifyDataSetChanged.
        listview.setAdapter(companyAdapter);

        initPull();
        setClick();
    }

    private void initHeaderView() {
        // Inflated with the list as parent but not attached, so that the list-item layout params
        // set below take effect when it is added as a header.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_home_page, listview, false);
        viewpager = (InfiniteIndicatorLayout) headView.findViewById(R.id.fragment_home_page_viewpager);
        ll_point = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_point);
        ll_city = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_city);
        tv_city = (TextView) headView.findViewById(R.id.fragment_home_page_tv_city);
        et_keyword = (EditText) headView.findViewById(R.id.fragment_home_page_et_keyword);
        rl_message = (RelativeLayout) headView.findViewById(R.id.fragment_home_page_rl_message);
        ll_repairs = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_repairs);
        ll_maintain = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_maintain);
        ll_wechat = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_wechat);
        ll_aliPay = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_aliPay);
        ll_UnionPay = (LinearLayout) headView.findViewById(R.id.fragment_home_page_ll_UnionPay);

        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Added to the inner ListView returned by getRefreshableView, so the header scrolls
        // together with the company rows.
        this.listview.getRefreshableView().addHeaderView(headView);
    }

    //上加载下加载
    private void initPull() {
        PullUtils.init(listview);
        // BOTH enables pull-down and pull-up; the listener below maps them to reloading page 1 and
        // loading the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page =1 ;
                new Thread(companyRunnable).start();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                 // Moves forward before the request is sent; if that request fails, the handler's
                 // error branch steps it back.
                 page++ ;
                new Thread(companyRunnable).start();
            }
        });
    }

    private void setClick() {
        // ll_repairs sends type "1" and ll_maintain sends type "2" to the same
        // MaintainTypeActivity.
        ll_repairs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MaintainTypeActivity.class);
                i.putExtra("type","1");
                startActivity(i);
            }
        });

        ll_maintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MaintainTypeActivity.class);
                i.putExtra("type","2");
                startActivity(i);
            }
        });

        // Same pattern for AccountChargesActivity: ll_wechat sends type "1" and ll_aliPay sends
        // type "2".
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AccountChargesActivity.class);
                i.putExtra("type","1");
                startActivity(i);

            }
        });

        ll_aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AccountChargesActivity.class);
                i.putExtra("type","2");
                startActivity(i);
            }
        });


    }

    private void initHandler() {
        // Handler(Callback) binds to the looper of the thread that calls initHandler, so the view
        // updates in handleMessage run there and not on the request threads.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case OkHttp.ok_success:
                        // Read for every success; the version branch parses msg.obj again on its
                        // own.
                        String content = msg.obj.toString() ;
                        Bundle bundle = msg.getData();
                        // Banner reply: the list sits under "Content", and an empty array leaves
                        // the current slider untouched.
                        if (FIRST_DATA == bundle.getInt("num")){
                            try {
                                JSONObject jso = new JSONObject(content);
                                JSONArray contentArray = jso.getJSONArray("Content");
                                if (contentArray != null && contentArray.length() > 0) {
                                    bannersList = new ArrayList<Banner>();
                                    bannersList.clear();
                                    for (int i = 0; i < contentArray.length(); i++) {
                                        Banner banner = new Banner();
                                        JSONObject detailJo = (JSONObject) contentArray.get(i);
                                        banner.setID(detailJo.optString("ID"));
                                        banner.setName(detailJo.optString("Name"));
                                        banner.setOrderNum(detailJo.optString("OrderNum"));
                                        banner.setPicType(detailJo.optString("PicType"));
                                        banner.setPicUrl(detailJo.optString("PicUrl"));
                                        bannersList.add(banner);
                                    }
                                    // 3 is the slide interval in seconds, which setDataViewPager
                                    // turns into 3000 ms.
                                    setDataViewPager(bannersList,3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sits after the try block, so the company list still loads when
                            // banner parsing throws.
                            new Thread(companyRunnable).start();
                        }else if (SECOND_DATA == bundle.getInt("num")){
                            try {
                                JSONObject jpo = new JSONObject(msg.obj.toString());
                                JSONObject jsoContent = jpo.getJSONObject("Content");
                                // VersionCode arrives as a string. A non-numeric value throws and
                                // is caught below, so no update is offered.
                                int serverCode =Integer.parseInt(jsoContent.optString("VersionCode"));

                                AppUpdate au = new AppUpdate(context,jsoContent.optString("VersionNum"),jsoContent.optString("AppUrl"),"",forceUpdate);
                                // Only a strictly higher server code prompts an update. For
                                // example, server 12 against installed 11 calls checkUpdate, while
                                // equal codes do nothing.
                                if(serverCode > SystemTool.getAppVersionCode(context)){
                                    au.checkUpdate();
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                         }else if (THREE_DATA == bundle.getInt("num")){
                            // The first company reply starts the version thread. A failed company
                            // request never reaches this branch, so no check runs until a company
                            // load succeeds.
                            if (!versionChecked) {
                                versionChecked = true;
                                new Thread(versionRunnable).start();
                            }
                            /*设置公司*/
                            try {
                                JSONObject jso = new JSONObject(content);
                                // Company rows sit under Content.rows, and only companyName and
                                // companyWebsite are kept from each.
                                JSONArray contentArray = jso.getJSONObject("Content").getJSONArray("rows");
                                if (contentArray != null && contentArray.length() > 0) {
                                    List<Company> temList = new ArrayList<Company>();
                                    temList.clear();
                                    for (int i = 0; i < contentArray.length(); i++) {
                                        Company com = new Company();
                                        JSONObject detailJo = (JSONObject) contentArray.get(i);
                                        com.setCompanyName(detailJo.optString("companyName"));
                                        com.setCompanyWebsite(detailJo.optString("companyWebsite"));
                                        temList.add(com);
                                    }
                                    // Page 1 replaces the list and later pages append to it; for
                                    // example, page 2 with 10 rows on top of page 1's 10 rows
                                    // leaves the adapter showing 20.
                                    if (page==1){//刷新
                                        companyList.clear();
                                    }
                                    companyList.addAll(temList);
                                    companyAdapter.notifyDataSetChanged();
                                    // An empty rows array skips this block, leaving both the list
                                    // and its visibility unchanged.
                                    listview.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (listview != null) {
                                // Runs whether parsing worked or not, so the pull indicator stops
                                // in both cases.
                                listview.onRefreshComplete();
                            }
                        }
                        break;

                    // Failures carry the same num tag as successes, so each request's error is
                    // handled by its own branch here.
                    case OkHttp.ok_error:
                        Bundle failed = msg.getData();
                        if (FIRST_DATA == failed.getInt("num")) { // 没有banner也加载公司
                            new Thread(companyRunnable).start();
                        } else if (THREE_DATA == failed.getInt("num") && page > 1) { // 这一页没加载到
                            // Stepping back lets the next pull-up ask for the same page again; for
                            // example, a failed page 3 resets page to 2, and the next pull-up
                            // requests 3.
                            page--;
                        }
                        if (listview != null) {
                            listview.onRefreshComplete();
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run afterwards as well.
                return false;
            }
        });
    }

    //获取banner
    Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {

            // Sign is the MD5 of the pipe-joined request fields followed by appKey, so changing
            // the order or contents of this string changes the digest.
            String sign = MD5.getMD5Str("1"
                    + "|" + MyApplication.timeCurrent
                    + "|" + AppConfig.getAppConfig("token")
                    + "|" + AppConfig.getAppConfig("userId")
                    + "|" + MyApplication.deviceid
                    + "|" + SystemTool.getAppVersionName(MyApplication._context)
                    + "|" + MyApplication.appKey);

            GetBuilder gb = OkHttpUtils.get();
            // A missing token or userId row is sent as an empty string, because getAppConfig
            // returns "" for absent keys.
            gb.addParams("UserID",AppConfig.getAppConfig("userId"));
            gb.addParams("Token",AppConfig.getAppConfig("token"));
            gb.addParams("Uuid",MyApplication.deviceid);
            gb.addParams("Angent","1");
            gb.addParams("version",""+ SystemTool.getAppVersionName(MyApplication._context));
            gb.addParams("Time",MyApplication.timeCurrent);
            gb.addParams("Sign",sign);

            // The FIRST_DATA tag routes the reply to the banner branch of handleMessage.
            OkHttp.OKdoGet(Constant.CUSTOMER_GET_DISPLAY_PICTURES_URL,mHandler,gb,FIRST_DATA);
        }
    };

    //版本
    Runnable versionRunnable = new Runnable() {
        @Override
        public void run() {
            // Same signing scheme, with "1|1|1" at the front and the installed version code added
            // before appKey.
            String sign = MD5.getMD5Str("1|1|1"
                    + "|" + MyApplication.timeCurrent
                    + "|" + AppConfig.getAppConfig("token")
                    + "|" + AppConfig.getAppConfig("userId")
                    + "|" + MyApplication.deviceid
                    + "|" + SystemTool.getAppVersionName(MyApplication._context)
                    + "|" + SystemTool.getAppVersionCode(MyApplication._context)
                    + "|" + MyApplication.appKey);
            GetBuilder gb = OkHttpUtils.get();
            gb.addParams("VersionCode",""+ SystemTool.getAppVersionCode(MyApplication._context));
            gb.addParams("AppType","1");
            gb.addParams("SystemType","1");

            gb.addParams("UserID",AppConfig.getAppConfig("userId"));
            gb.addParams("Token",AppConfig.getAppConfig("token"));
            gb.addParams("Uuid",MyApplication.deviceid);
            gb.addParams("Angent","1");
            gb.addParams("version",""+ SystemTool.getAppVersionName(MyApplication._context));
            gb.addParams("Time",MyApplication.timeCurrent);
            gb.addParams("Sign",sign);
            // The SECOND_DATA tag routes the reply to the update-check branch.
            OkHttp.OKdoGet(Constant.USER_CHECK_VERSION_URL,mHandler,gb,SECOND_DATA);
        }
    };

    //维修公司
    Runnable companyRunnable = new Runnable() {
        @Override
        public void run() {
            // page and size go into both the digest and the body; with page 2 and size 10, the
            // signed string starts "1|2|10|".
            String sign = MD5.getMD5Str("1|"+page + "|"+size
                    + "|" + MyApplication.timeCurrent
                    + "|" + AppConfig.getAppConfig("token")
                    + "|" + AppConfig.getAppConfig("userId")
                    + "|" + MyApplication.deviceid
                    + "|" + SystemTool.getAppVersionName(MyApplication._context)
                    + "|" + MyApplication.appKey);
            // Unlike the GET requests, this one posts a JSON body in which every value is a
            // string.
            JSONObject obj = new JSONObject();
            try {
                obj.put("PageSize",""+size);
                obj.put("PageIndex",""+page);

                obj.put("UserID",AppConfig.getAppConfig("userId"));
                obj.put("Token",AppConfig.getAppConfig("token"));
                obj.put("Uuid",MyApplication.deviceid);
                obj.put("Angent","1");
                obj.put("Version",""+ SystemTool.getAppVersionName(MyApplication._context));
                obj.put("Time",MyApplication.timeCurrent);
                obj.put("Sign",sign);

                PostStringBuilder psb = OkHttpUtils.postString();
                psb.mediaType(MyApplication.jsonMediaType).content(obj.toString());

                // The THREE_DATA tag routes the reply to the company branch, which also decides
                // whether to start the version check.
                OkHttp.OKdoPost(Constant.CUSTOMER_OTHER_GET_COMPANY_URL,mHandler,psb,THREE_DATA);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    public void setDataViewPager(List<Banner> bannersList,int interval) {
        // Dots are rebuilt first, so dotsList matches the new banner count before the page
        // listener reads it.
        initDots(bannersList);
        // Old slides are removed so that a repeated banner reply replaces the slider contents
        // instead of adding to them.
        viewpager.removeAllSliders();
        viewpager.notifyDataChange();
        if (bannersList.size() == 0) {
            viewpager.setVisibility(View.GONE);
        } else {
            viewpager.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < bannersList.size(); i++) {
            BannerSliderView sliderView = new BannerSliderView(context);
            // An empty PicUrl uses the bundled drawable in place of a remote image.
            if ("".equals(bannersList.get(i).getPicUrl())) {
                sliderView.image(R.drawable.attr_he35);
            } else {
                sliderView.image(bannersList.get(i).getPicUrl());
            }
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit).showImageResForEmpty(R.drawable.attr_he35)
                    .setOnSliderClickListener(this);

            // Stores the banner index with each slide, so a slide can be mapped back to its entry
            // in bannersList.
            sliderView.getBundle()
                    .putInt("pos", i);
            viewpager.addSlider(sliderView);
        }
        //设置viewpager的滚动时间
        viewpager.setInterval(interval * 1000);
        //设置是否无限滚动
        viewpager.setInfinite(true);
        viewpager.setIndicatorPosition();
        // The library's own indicator is hidden, and the hand-built dots in ll_point are shown
        // instead.
        CircleIndicator circleIndicator = (CircleIndicator) viewpager.getPagerIndicator();
        circleIndicator.setVisibility(View.GONE);
        //开始滚动
        viewpager.startAutoScroll();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsList.size(); i++) {
                    // The modulo maps the pager position onto a dot index, so a position past the
                    // banner count still lights a dot; with 3 banners, position 7 lights dot 1.
                    if (position % dotsList.size() == i) {
                       dotsList.get(i).setImageResource(R.drawable.dots_focus);
                    } else {
                        dotsList.get(i).setImageResource(R.drawable.dots_normal);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * One dot per banner, rebuilt by initDots on each setDataViewPager call and read by the page
     * listener.
     */
    private ArrayList<ImageView> dotsList;
    private void initDots(List<Banner> bannersList) {
        dotsList = new ArrayList<ImageView>();
        dotsList.clear();
        ll_point.removeAllViews();
        for (int i = 0; i < bannersList.size(); i++) {
            // 18 by 18 pixels with 18-pixel side margins, since LayoutParams take raw pixels
            // rather than dp.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(18, 18);
            params1.leftMargin = 18;
            params1.rightMargin = 18;
            ImageView dotImageView = new ImageView(context);
            // The first dot starts focused to match the first slide shown.
            if (i == 0) {
                dotImageView.setImageResource(R.drawable.dots_focus);
            } else {
                dotImageView.setImageResource(R.drawable.dots_normal);
            }
            dotImageView.setLayoutParams(params1);
            ll_point.addView(dotImageView, params1);
            dotsList.add(dotImageView);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

}
