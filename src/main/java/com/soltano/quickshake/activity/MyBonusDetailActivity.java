/*
 * Shows the detail of one bonus record as a paged RecyclerView list. initListeners reads the
 * record id and the "myred" value from the intent and creates the HttpClient, then initData asks
 * for page 1 with flag 0. Pull-to-refresh resets to page 1 and sends flag 2, and scrolling to the
 * last row asks for the next page with flag 1; the flag goes to httpRequest.get as the request
 * tag. showBonusDetail takes page_count from each response and then replaces the list on page 1 or
 * appends to it on later pages.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BonusDetailAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyBonusDetailItemModel;
import com.soltano.quickshake.model.http.MyBonusDetailModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.ui2.DividerDecoration;

import java.util.ArrayList;

/**
 * 我的红包 - 红包详情
 *
 */
public class MyBonusDetailActivity extends BaseActivity {

    private RelativeLayout titleLayout;

    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    SwipeRefreshLayout swipeRefresh;
    /**
     * page is one-based. pageCount stays 0 until a response is shown, and while it is 0 the scroll
     * listener cannot request a further page.
     */
    int page = 1, pageCount = 0;
    MyBonusDetailModel bonusDetail;

    //业务
    private BonusDetailAdapter adapter;
    private ArrayList<MyBonusDetailItemModel> bonusItems = new ArrayList<>();
    private String recordId = "", myRed = "";
    private HttpClient httpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bonus_detail);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout.setOnClickListener(clickListener);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.mybouns_rv_list);
        recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows, a last visible position of 19 gives 19 + 1 == 20; with
                // page 1 and pageCount 3, page becomes 2 and is requested with flag 1.
                if (last + 1 == adapter.getItemCount() && page < pageCount) {
                    page++;
                    requestBonusDetail(1);
                }
            }
        });
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestBonusDetail(2);
            }
        });
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordid");
        myRed = intent.getStringExtra("myred");
        httpRequest = new HttpClient(httpCallback);
    }

    @Override
    protected void initData() {
        requestBonusDetail(0);
    }

    /**
     * Sends only when there is a login model, AppState.loginUser is set and httpRequest exists; in
     * the second and third cases nothing happens at all. The URL is keyed by recordId and page,
     * not by the user id, and flag becomes the request tag.
     */
    void requestBonusDetail(int flag) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            if (AppState.loginUser != null) {
                String url = ApiConfig.baseUrl + "/api/info/mybonusdetail?recordid=" + recordId + "&page=" + page + ApiConfig.buildSignedQuery();
                if (httpRequest != null) {
                    httpRequest.get(url, flag);
                }
            }
        }
    }

    void showBonusDetail(MyBonusDetailModel detailModel) {
        // pageCount is updated before the page checks below, so the append branch is measured
        // against the latest total.
        pageCount = detailModel.getPage_count();
        ArrayList<MyBonusDetailItemModel> arrays = detailModel.getBonus_arrays();
        if (page == 1) {
            swipeRefresh.setRefreshing(false);
            if (bonusItems.size() > 0) bonusItems.clear();
            if (arrays.size() != 0) bonusItems.addAll(arrays);
            // Apart from the shared item list, the adapter also receives the whole detail model
            // and myRed.
            adapter = new BonusDetailAdapter(this, detailModel, bonusItems, myRed);
            recyclerView.setAdapter(adapter);
        } else if (page > 1 && page <= pageCount) {
            bonusItems.addAll(arrays);
            adapter.notifyDataSetChanged();
        }
    }


    private View.OnClickListener clickListener = new MyBonusDetailClickListener(this);
    private ResponseListener httpCallback = new MyBonusDetailCallback(this);

}
