/*
 * Shows a cooperation screen whose location row opens a map marker in the Baidu Map app.
 * initListeners builds a BDLocation by parsing the embedded JSON with Gson. On a click, the marker
 * title is taken from that location's street, district or city, while the coordinates come from
 * defaultLocation. The click ends with a toast when the app is absent or cannot take the intent,
 * and silently when no title is available.
 */
package com.soltano.quickshake.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.common.util.ToastUtil;

public class CooperationActivity extends BaseActivity {
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.location_layout:
                    // Null only if parsing in initListeners yielded no object.
                    if (location == null)
                        return;
                    // The package check runs before building the URI, so a device without the app
                    // gets a toast instead of a failed launch.
                    if(!isAppInstalled("com.baidu.BaiduMap")){
                        ToastUtil.showMessage(CooperationActivity.this, "检测到您的手机未安装百度地图");
                        return;
                    }
                    // The first non-empty field among street, district and city becomes the marker
                    // title; if all three are empty, the click does nothing.
                    Uri uri = null;
                    if (!TextUtils.isEmpty(location.getStreet())) {
                        uri = Uri.parse("baidumap://map/marker?location="+defaultLocation[0]+","+defaultLocation[1]+"&title=" + location.getStreet() + "&content=快捷摇&src=andr.baidu.openAPIDemo");
                    } else if (!TextUtils.isEmpty(location.getDistrict())) {
                        uri = Uri.parse("baidumap://map/marker?location="+defaultLocation[0]+","+defaultLocation[1]+"&title=" + location.getDistrict() + "&content=快捷摇&src=andr.baidu.openAPIDemo");
                    } else if (!TextUtils.isEmpty(location.getCity())) {
                        uri = Uri.parse("baidumap://map/marker?location="+defaultLocation[0]+","+defaultLocation[1]+"&title=" + location.getCity() + "&content=快捷摇&src=andr.baidu.openAPIDemo");
                    }
                    if(uri==null){
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Also covers the case where the package exists but no activity accepts the
                    // map URI scheme.
                    try{
                    startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        ToastUtil.showMessage(CooperationActivity.this, "检测到您的手机未安装百度地图");
                    }

                    break;
            }
        }
    };
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * mapped to false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * naviLayout shares clickListener, but its id matches no case there, so tapping it has no
     * effect.
     */
    private RelativeLayout backLayout, naviLayout;
    private View locationView;
    BDLocation location;

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
        locationView = findViewById(R.id.location_layout);
        locationView.setOnClickListener(clickListener);
        naviLayout = (RelativeLayout) findViewById(R.id.navi_layout);
        naviLayout.setOnClickListener(clickListener);
    }

    /**
     * These two values are written, in this order, into the location parameter of the map URI.
     */
    private double[] defaultLocation = new double[]{39.075251, 117.183144};
    private String locationJson = "{\"k0\":\"bd09ll\",\"kZ\":\"2015-10-13 10:24:56\",\"kO\":\"wf\",\"kF\":\"在示例大厦附近\",\"kG\":\"\",\"kL\":{\"address\":\"中国示例市示例区示例路1号\",\"city\":\"示例市\",\"cityCode\":\"332\",\"country\":\"中国\",\"countryCode\":\"0\",\"district\":\"示例区\",\"province\":\"示例市\",\"street\":\"示例路\",\"streetNumber\":\"1号\"},\"kA\":39.075331,\"kJ\":4.9E-324,\"kV\":117.183159,\"kH\":-1.0,\"kE\":false,\"kP\":1,\"kQ\":0,\"kR\":40.0,\"kS\":true,\"kD\":false,\"kU\":161,\"kM\":true,\"kC\":false,\"kX\":false,\"kY\":0.0,\"kK\":false,\"k1\":0,\"kz\":-1}";

    @Override
    protected void initListeners() {
        // Gson maps each JSON key onto the BDLocation field of the same name, so these keys are
        // tied to that class's field names.
        location=new Gson().fromJson(locationJson,BDLocation.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        initViews();
        initListeners();
        initData();
    }
}
