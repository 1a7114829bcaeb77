/*
 * Lets the user pick an area through three list pages, for province, city and district, placed in
 * that order inside a NoScrollViewPager through a BannerPagerAdapter. Only the province list gets
 * an adapter here, filled from the shared AppState.provinces. Item clicks on each list go to
 * separate listener classes that are handed this activity. The adapters, selected models, lists
 * and tab index are package-private, so those listeners in the same package can read and set them.
 */
package com.soltano.quickshake.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.AreaListAdapter;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.model.AreaModel;
import com.soltano.quickshake.ui.NoScrollViewPager;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;

public class AreaActivity extends BaseActivity {

    TextView titleView;
    NoScrollViewPager viewPager;
    private TextView backView;

    /**
     * Left null here; only provinceAdapter is built in this file.
     */
    AreaListAdapter cityAdapter;
    AreaListAdapter districtAdapter;
    AreaListAdapter provinceAdapter;

    private ListView provinceList;
    ListView cityList;
    ListView districtList;

    int tabIndex = 0;

    /**
     * Null until assigned; nothing in this file sets them.
     */
    AreaModel selectedProvince;
    AreaModel selectedCity;
    AreaModel selectedDistrict;

    private View.OnClickListener backClickListener = new AreaBackClickListener(AreaActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        // initViews must run before initData, because initData calls setAdapter on provinceList,
        // which only exists once setupLists has run.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title2);
        backView = (TextView) findViewById(R.id.iv_back);
        backView.setOnClickListener(backClickListener);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager_area);
        setupLists();
    }

    private void setupLists() {
        // Views are added as province, city, district, so pager pages 0, 1 and 2 show those lists
        // in that order.
        ArrayList<View> list = new ArrayList<View>();
        provinceList = new ListView(AreaActivity.this);
        provinceList.setVerticalScrollBarEnabled(false);
        // Each list gets its own one-pixel divider drawn in the stroke_gray color.
        provinceList.setDivider(new ColorDrawable(getResources().getColor(R.color.stroke_gray)));
        provinceList.setDividerHeight(1);
        provinceList.setOnItemClickListener(new AreaProvinceClickListener(AreaActivity.this));
        list.add(provinceList);
        cityList = new ListView(AreaActivity.this);
        cityList.setVerticalScrollBarEnabled(false);
        cityList.setDivider(new ColorDrawable(getResources().getColor(R.color.stroke_gray)));
        cityList.setDividerHeight(1);
        cityList.setOnItemClickListener(new AreaCityClickListener(AreaActivity.this));
        list.add(cityList);
        districtList = new ListView(AreaActivity.this);
        districtList.setVerticalScrollBarEnabled(false);
        districtList.setDivider(new ColorDrawable(getResources().getColor(R.color.stroke_gray)));
        districtList.setDividerHeight(1);
        districtList.setOnItemClickListener(new AreaDistrictClickListener(AreaActivity.this));
        list.add(districtList);
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(list, AreaActivity.this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        //默认显示全国区域
        provinceAdapter = new AreaListAdapter(AreaActivity.this, AppState.provinces);
        // The adapter receives the shared AppState.provinces list, whatever it holds when initData
        // runs.
        provinceList.setAdapter(provinceAdapter);
    }
}
