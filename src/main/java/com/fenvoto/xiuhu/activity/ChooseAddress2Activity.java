/*
 * A map screen for picking an address by tapping. initDate sets zoom 21, starts a LocationClient
 * that reports a fix about every second in bd09ll coordinates, and routes map and
 * point-of-interest taps to latlngToAddress. That method reverse-geocodes the tapped point. On
 * success it posts a Back9 event with address, latitude, longitude and city on the default
 * EventBus and finishes, handing the choice to whichever Back9 subscriber is registered. Location
 * fixes move the my-location marker, and only the first one also pans the map.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.bean.Back9;

import de.greenrobot.event.EventBus;

public class ChooseAddress2Activity extends BaseActivity {
    @Bind(R.id.activity_choose_address2_iv_back)
    protected ImageView iv_back;
    //地图控件
    @Bind(R.id.activity_choose_address2_mapView)
    protected MapView mapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private GeoCoder geoCoder;
    /**
     * Cleared by the first location fix, so the camera is panned to the user only once and later
     * fixes do not undo the user's scrolling.
     */
    boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_address2);
    }

    @Override
    protected void initDate() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取地图控件引用
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(21));

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListenner());
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span makes fixes repeat until mLocClient.stop runs in onDestroy.
        option.setScanSpan(1000);
        option.setAddrType("all");//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        //创建地理编码对象
        geoCoder = GeoCoder.newInstance();

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A blank point and a point of interest lead to the same lookup; the point of
                // interest is looked up by its position.
                latlngToAddress(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                latlngToAddress(mapPoi.getPosition());
                return false;
            }
        });
    }

    private void latlngToAddress(LatLng latLng) {
        //创建反地理编码查询的监听器
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    Back9 back9 = new Back9();
                    back9.setAddress(reverseGeoCodeResult.getAddress());
                    // Coordinates are posted as decimal strings built by concatenation; for
                    // example a latitude of 39.915 becomes "39.915".
                    back9.setLatitude(reverseGeoCodeResult.getLocation().latitude + "");
                    back9.setLongitude(reverseGeoCodeResult.getLocation().longitude + "");
                    back9.setCity(reverseGeoCodeResult.getAddressDetail().city);
                    EventBus.getDefault().post(back9);
                    finish();
                } else {
                    //没有检索到结果
                    T.showShort(context, "找不到该地址!");
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCodeResult.getAddress();
            }
        });
        //发起反地理编码查询
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, location updates stop and the geocoder is released.
        super.onDestroy();
        mLocClient.stop();
        geoCoder.destroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each fix updates the my-location marker with its accuracy radius and a fixed direction
         * of 100. Null fixes are skipped.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
