/*
 * Shows a Baidu map centred on a BDLocation passed in the starting intent under the key location,
 * labels it with the street and street number, and draws a my-location marker that uses the
 * location's radius as its accuracy. SDKInitializer runs before setContentView because the layout
 * holds the MapView. The MapView's pause, resume and destroy calls are forwarded from this
 * activity's lifecycle. Without a location extra, the map keeps its default view and nothing is
 * drawn.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.soltano.quickshake.R;

public class MapActivity extends BaseActivity {

    private TextView addressText;
    private MapView mapView = null;
    private BaiduMap baiduMap;
    private RelativeLayout backLayout;
    private BDLocation location;
    /**
     * Set on backLayout in initViews; it receives this activity.
     */
    private View.OnClickListener backClickListener = new MapCloseClickListener(this);

    @Override
    protected void initViews() {
        addressText = (TextView) findViewById(R.id.map_address_text);
        mapView = (MapView) findViewById(R.id.bmapView);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(backClickListener);

    }

    @Override
    protected void initListeners() {
        // baiduMap comes from the MapView found in initViews, so initViews must run first.
        baiduMap = mapView.getMap();
        location = getIntent().getParcelableExtra("location");
    }

    @Override
    protected void initData() {
        if (location != null) {
            // Street and number are joined with no separator, so X Road and 12 become X Road12.
            addressText.setText(location.getStreet() + location.getStreetNumber());
            // 设置地图中心为当前位置，并设置缩放级别
            LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 17);
            baiduMap.setMapStatus(status);
            // 定位精度
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // 使能定位图层
            baiduMap.setMyLocationEnabled(true);
            // 配置定位图层显示模式
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null);
            // NORMAL mode, with direction display enabled and null for the default marker icon.
            baiduMap.setMyLocationConfigeration(config);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
