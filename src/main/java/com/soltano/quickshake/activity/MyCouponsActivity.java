/*
 * Shows the user's coupons in a ListView, loaded from /api/info/myticket when the screen is
 * created and again on pull-to-refresh. Each list passed to showCoupons gets a fresh adapter, so
 * the view shows just the latest response. Only page 1 is ever requested.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.CouponsAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CouponsModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import java.util.ArrayList;

/**
 * 我的优惠券
 *
 */
public class MyCouponsActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private ListView listView;

    SwipeRefreshLayout swipeRefresh;
    private MyCouponsHandler handler;
    /**
     * Refresh resets this to 0, but the request URL always says page=1, so the value does not
     * change what is fetched.
     */
    private int couponsPage = 0;
    int couponCount = 0;
    private HttpClient httpRequest;


    private View.OnClickListener clickListener = new MyCouponsClickListener(this);
    private ResponseListener httpCallback = new MyCouponsCallback(this);

    /**
     * A new CouponsAdapter on every call means no rows from an earlier response remain.
     */
    void showCoupons(ArrayList<CouponsModel> models) {
        CouponsAdapter adapter = new CouponsAdapter(this, models);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.coupon_lv_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                couponsPage = 0;
                requestCoupons();
            }
        });
    }

    /**
     * The handler and the client are created before the first request is sent.
     */
    @Override
    protected void initListeners() {
        handler = new MyCouponsHandler(this);
        httpRequest = new HttpClient(httpCallback);

        requestCoupons();
    }

    /**
     * Without a login model only CommonUtil.checkLogin runs; otherwise the signed URL is logged
     * and sent with tag 0.
     */
    final void requestCoupons() {
        if (getLoginModel() == null){
            CommonUtil.checkLogin(this);
        } else {
            String apiUrl = ApiConfig.baseUrl + "/api/info/myticket?userid=" + AppState.loginUser.getUserid() + "&" + "page=1" + ApiConfig.buildSignedQuery();
            Logger.log(apiUrl);
            httpRequest.get(apiUrl, 0);
        }
    }

    @Override
    protected void initData() {

    }

}
