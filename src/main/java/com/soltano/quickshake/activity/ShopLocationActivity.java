/*
 * Shows one shop's position as a marker on a Baidu map, with the shop name in the title bar. The
 * intent supplies latitude, longitude and name, which initListeners reads. initData then places
 * the marker and centres the map on it at zoom level 17. The MapView's lifecycle is forwarded from
 * onResume, onPause and onDestroy.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.soltano.quickshake.R;

public class ShopLocationActivity extends BaseActivity {
	private MapView mapView = null;
	private RelativeLayout backLayout;
	private String shopName;
	private TextView nameView ;
	private BaiduMap baiduMap;
	private double longitude ;
	private double latitude;
	private View.OnClickListener backClickListener = new ShopLocationClickListener(this);

	@Override
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.shop_detail_header_title_textview);
		mapView = (MapView) findViewById(R.id.map_view_wdiget);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		backLayout.setOnClickListener(backClickListener);
	}

	@Override
	protected void initListeners() {
		// Missing coordinates default to 0, which puts the marker at latitude 0, longitude 0.
		longitude = this.getIntent().getDoubleExtra("longitude", 0);
		latitude = this.getIntent().getDoubleExtra("latitude", 0);
		shopName = getIntent().getStringExtra("name");
	}

	@Override
	protected void initData() {
		nameView.setText(shopName);
		// LatLng takes latitude first, so the two values are passed in the reverse of the order
		// they were read.
		LatLng point = new LatLng(latitude,
				longitude);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_location);
		MarkerOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		baiduMap.addOverlay(option);
		// Centres on the marker and zooms in one step; 17 is a street-level zoom.
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 17);
		baiduMap.setMapStatus(status);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialized before setContentView inflates the layout that
		// contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_shop_location);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location layer is turned off before the MapView itself is destroyed.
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
