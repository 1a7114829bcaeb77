/*
 * Lists the user's bonus records from /api/info/mybonus page by page in a RecyclerView. The first
 * page is requested on create, pull-to-refresh resets to page 1, and scrolling to the last row
 * asks for the next page while page < pageCount. showRedList stores page_count from each response,
 * replaces the list on page 1 or appends on later pages, and then attaches the item click
 * listener.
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
import com.soltano.quickshake.adapter.MyRedAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyRedItemModel;
import com.soltano.quickshake.model.http.MyRedModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.ui2.DividerDecoration;

import java.util.ArrayList;

/**
 * 我的红包
 *
 */
public class MyRedActivity extends BaseActivity {

	private RelativeLayout titleLayout;
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;

	SwipeRefreshLayout swipeRefresh;
	/**
	 * page is one-based; pageCount is 0 until showRedList stores the first response's total.
	 */
	int page = 1, pageCount = 0;
	MyRedHandler handler;
	MyRedModel redModel;

	//业务
	ArrayList<MyRedItemModel> redItems = new ArrayList<>();
	private MyRedAdapter adapter;
	private HttpClient httpRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red);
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
		recyclerView = (RecyclerView) findViewById(R.id.my_red_rv_list);
		recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int last = layoutManager.findLastVisibleItemPosition();
				// adapter is null until the first response; page rises only up to pageCount.
				if (last + 1 == adapter.getItemCount() && page < pageCount) {
					page++;
					requestRedList();
				}
			}
		});
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		//设置刷新时动画的颜色，可以设置4个
		swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 makes showRedList replace the list instead of appending.
				page = 1;
				requestRedList();
			}
		});
	}

	@Override
	protected void initListeners() {
		handler = new MyRedHandler(this);
		httpRequest = new HttpClient(httpCallback);
		requestRedList();
	}

	@Override
	protected void initData() {

	}

	private View.OnClickListener clickListener = new MyRedClickListener(this);

	private ResponseListener httpCallback = new MyRedResponseCallback(this);

	/**
	 * First load, refresh and next page all use tag 0. Nothing is sent without AppState.loginUser
	 * or httpRequest, and without a login model only CommonUtil.checkLogin runs.
	 */
	final void requestRedList() {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {
			if (AppState.loginUser != null) {
				String url = ApiConfig.baseUrl + "/api/info/mybonus?userid=" + AppState.loginUser.getUserid()
						+ "&page=" + page + ApiConfig.buildSignedQuery();
				if (httpRequest != null) {
					httpRequest.get(url, 0);
				}
			}
		}
	}

	void showRedList(MyRedModel model) {
		// Stored first so the append branch below compares page with the newest total.
		pageCount = model.getPage_count();
		ArrayList<MyRedItemModel> arrays = model.getBonus_arrays();
		if (page == 1) {
			swipeRefresh.setRefreshing(false);
			if (redItems.size() > 0) redItems.clear();
			if (arrays.size() != 0) redItems.addAll(arrays);
			// The adapter gets the whole model as well as the shared item list that later pages
			// append to.
			adapter = new MyRedAdapter(this, model, redItems);
			recyclerView.setAdapter(adapter);
		} else if (page > 1 && page <= pageCount) {
			redItems.addAll(arrays);
			adapter.notifyDataSetChanged();
		}
		// Sits after both branches, so the click listener is set again on every response, appended
		// pages included.
		adapter.setItemClickListener(new MyRedItemClickListener(this));
	}

}
