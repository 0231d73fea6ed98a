/*
 * Lets the user pick an address, either the device's current location or one of the place
 * suggestions found for typed text, and hands it back on the event bus as a Back9 before closing.
 * In initDate the province, city and district lists are loaded if needed, the picker is built over
 * them, repeated location fixes start, and the list, search box and rows are wired. Each fix is
 * reverse-geocoded through the shared geoCoder, which fills the current-location fields and stops
 * location updates on success. Typed text goes to the suggestion search scoped to city, and each
 * result rebuilds the list, starting one reverse geocode per suggestion with a point to fill its
 * province. city and Province are written both by the located result and by the picker, so
 * whichever wrote last is used for searching and for the current-city row's province.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.AddressAdapter;
import com.fenvoto.xiuhu.area.OptionsPickerView;
import com.fenvoto.xiuhu.area.WheelOptions;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.bean.Address2;
import com.fenvoto.xiuhu.bean.Back9;
import com.fenvoto.xiuhu.bean.Dismiss;
import com.fenvoto.xiuhu.util.JsonUtils;
import com.fenvoto.xiuhu.view.MyTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    选择地址
 */
public class ChooseAddress3Activity extends BaseActivity{

    @Bind(R.id.activity_choose_address2_listview) protected ListView listview;
    @Bind(R.id.activity_choose_address2_tv_current_city) protected TextView tv_current_city;
    @Bind(R.id.activity_choose_address2_ll_current_city) protected LinearLayout ll_current_city;

    @Bind(R.id.activity_choose_address2_et_keyword) protected EditText et_keyword;
    @Bind(R.id.activity_choose_address2_tv_city) protected TextView tv_city;
    @Bind(R.id.activity_choose_address2_ll_city) protected LinearLayout ll_city;
    @Bind(R.id.activity_choose_address2_iv_back) protected ImageView iv_back;

    /**
     * Raw suggestions from the last search result; addressList holds one Address2 per entry in the
     * same order and backs the list adapter.
     */
    private List<SuggestionResult.SuggestionInfo> infoList;
    private List<Address2> addressList;

    LocationClient mLocClient;
    /**
     * City that scopes suggestion searches and is shown in tv_city; it starts empty and is written
     * by a successful reverse geocode of the device location and by the picker.
     */
    private String city="";
    private String locatedCity="";
    /**
     * Province sent with the current-city row; like city, a picker selection can overwrite the
     * located value.
     */
    private String Province ="";
    /**
     * Coordinates and address text of the located position, kept as strings for Back9; longitude
     * and latitude are null until a reverse geocode of a fix succeeds, and key starts empty.
     */
    private String longitude;
    private String latitude;
    private String key="";
    /**
     * Latest device fix, replaced on every location update and used as the other end of each
     * suggestion's distance.
     */
    private LatLng myLocation;
    SuggestionSearch mSuggestionSearch;
    private OptionsPickerView<String> mOptionsPickerView;
    private GeoCoder geoCoder;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_address3);
    }

    @Override
    protected void initDate() {

        EventBus.getDefault().register(this);

        // The picker columns come from these static lists, so they are loaded before
        // setOptionsPickerView runs, and only when the province list is still empty.
        if(JsonUtils.mListProvince.size()<=0){
            JsonUtils.initDatas(this);
        }
        setOptionsPickerView();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 定位初始化
        mLocClient = new LocationClient(this);
        MyLocationListenner myListener = new MyLocationListenner();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 1000 ms. Updates keep arriving until the reverse geocode of a fix
        // succeeds and calls stop(), or the screen is destroyed.
        option.setScanSpan(1000);
        option.setAddrType("all");//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 地理编码查询城市
        geoCoder = GeoCoder.newInstance();

        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard opened by the keyword box before showing the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (mOptionsPickerView != null){
                    mOptionsPickerView.show();
                }
            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();

        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {

            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                infoList = res.getAllSuggestions();
                if(infoList!=null&&infoList.size()>0){
                    // Each suggestion that has a point starts its own reverse geocode below, and
                    // its result fills that suggestion's province.
                    addressList = new ArrayList<>();
                    addressList.clear();
                    for(int i=0;i<infoList.size();i++){
                        Address2 address = new Address2();
                        address.setCity(infoList.get(i).city);
                        address.setKey(infoList.get(i).key);
                        address.setDistrict(infoList.get(i).district);

                        if(infoList.get(i).pt!=null){
                            address.setLongitude(infoList.get(i).pt.longitude+"");
                            address.setLatitude(infoList.get(i).pt.latitude+"");
                            LatLng p1 = infoList.get(i).pt;
                            address.setDistance(DistanceUtil.getDistance(p1, myLocation)+"");
                            fillProvince(p1, address);

                        }
                        addressList.add(address);
                    }

                    // A fresh adapter replaces the list for every non-empty result, while a null
                    // or empty result leaves the previous list shown. Provinces set later by
                    // fillProvince change these Address2 objects in place.
                    AddressAdapter adapter = new AddressAdapter(context,addressList);
                    listview.setAdapter(adapter);

                }

            }
        });

        et_keyword.addTextChangedListener(new MyTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 根据输入的关键字去搜索
                if (!TextUtils.isEmpty(et_keyword.getText().toString())){
                    // An empty box sends no request, so clearing the text keeps the last
                    // suggestions on screen. The search is scoped to city, which is empty until
                    // location or the picker sets it.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(
                            et_keyword.getText().toString()).city(city));
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 省份由异步反向地理编码填充，可能尚未返回
                Address2 address = (Address2) parent.getAdapter().getItem(position);

                // The chosen row goes back as a Back9 on the event bus; longitude and latitude
                // stay unset for a suggestion that had no point.
                Back9 back9 = new Back9();
                back9.setCity(address.getCity());
                back9.setAddress(address.getKey());
                back9.setLongitude(address.getLongitude());
                back9.setLatitude(address.getLatitude());
                back9.setProvince(address.getProvince());
                EventBus.getDefault().post(back9);
                finish();
            }
        });
        ll_current_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a reverse geocode of the device location has succeeded and
                // filled locatedCity.
                if (!TextUtils.isEmpty(locatedCity)){
                    // key, longitude and latitude come from the same geocode result that filled
                    // locatedCity, but Province may since have been replaced by a picker
                    // selection.
                    Back9 back9 = new Back9();
                    back9.setCity(locatedCity);
                    back9.setAddress(key);
                    back9.setLongitude(longitude);
                    back9.setLatitude(latitude);
                    back9.setProvince(Province);
                    EventBus.getDefault().post(back9);
                    finish();
                }
            }
        });

    }

    /**
     * Built once in initDate; mListCity is indexed first by province index, as onOptionsSelect
     * reads mListCity.get(options1).get(option2).
     */
    private void setOptionsPickerView() {
        //Picker
        mOptionsPickerView = new OptionsPickerView<String>(this);

        //Set data binding (add data to the first, second, and third columns)
        mOptionsPickerView.setPicker(JsonUtils.mListProvince, JsonUtils.mListCity, JsonUtils.mListDistrict, true);

        //Whether to loop in a circle
        mOptionsPickerView.setCyclic(false);
        //Set initial options
        mOptionsPickerView.setSelectOptions(0, 0, 0);

        //Cancel button flag
        mOptionsPickerView.setCancelable(true);
        //Store the selected city and province
        mOptionsPickerView.setOnWheelListener(new WheelOptions.OnWheelListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // Selecting only updates the fields, and tv_city shows the new city only when a
                // Dismiss event with status "2" arrives. For example options1 = 0 and option2 = 1
                // store the second city of the first province.
                city = JsonUtils.mListCity.get(options1).get(option2);
                Province = JsonUtils.mListProvince.get(options1);
            }
        });
    }
    /**
     * 接收消息
     *
     * @param dismiss
     */
    public void onEventMainThread(Dismiss dismiss) {
        // EventBus delivers Dismiss posts here on the main thread while the activity is
        // registered, between initDate and onDestroy; isDismiss closes the picker, and status "2"
        // copies the picked city into tv_city.
        if (dismiss.isDismiss()){
            mOptionsPickerView.setDismiss();
        }
        if("2".equals(dismiss.getStatus())){
            tv_city.setText(city);
        }
    }
    /**
     * 地理编码查询地址
     */
    private void fillProvince(LatLng p1, final Address2 address) {
        // A geocoder of its own, so the result reaches this address and the shared geoCoder stays
        // with the device location.
        final GeoCoder coder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                result.getAddress();
            }
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Each coder serves one request, so it is released as soon as its answer arrives,
                // whether or not the lookup succeeded.
                coder.destroy();
                // On failure no province is set.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    address.setProvince(result.getAddressDetail().province);
                }
            }
        };
        coder.setOnGetGeoCodeResultListener(listener);
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(p1));
    }
    /**
     * SDK定位回调
     *
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is skipped and leaves myLocation as it was.
            if (location == null)
                return;
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());

            // Every fix starts another reverse geocode until one succeeds and stops the client, so
            // several requests can be pending on geoCoder at once.
            latlngToAddress(myLocation);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * 地理编码查询地址
     */
    private void latlngToAddress(LatLng p1) {

        // A new listener is set on the shared geoCoder on every fix, replacing the previous one;
        // each writes the same fields.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {


            public void onGetGeoCodeResult(GeoCodeResult result) {
                result.getAddress();
            }
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // On failure a short toast is shown and location updates keep running, so the
                    // next fix tries again.
                    T.showShort(context, "找不到该地址!");
                    return;
                }
                longitude = result.getLocation().longitude+"";
                latitude = result.getLocation().latitude+"";
                key = result.getAddress();
                // city can later be overwritten by the picker. locatedCity keeps the located city for
                // the current-city row.
                city = result.getAddressDetail().city;
                locatedCity = result.getAddressDetail().city;
                Province = result.getAddressDetail().province;
                tv_current_city.setText(key);
                tv_city.setText(city);
                // Stopping after the first successful lookup ends the one-second updates, so later
                // fixes no longer start lookups that overwrite city and Province.
                mLocClient.stop();

            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(p1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops location updates in case no reverse geocode succeeded, then releases the shared
        // geocoder and the suggestion search; the per-suggestion coders are released only by their
        // own callbacks.
        mLocClient.stop();
        geoCoder.destroy();
        mSuggestionSearch.destroy();
    }



}
