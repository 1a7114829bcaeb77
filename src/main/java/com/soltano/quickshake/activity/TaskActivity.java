/*
 * Lists the user's tasks in three swipeable tabs, each a list inside one pager, and loads the
 * first page of each on start. Tab clicks, page changes and the middle page's pull-to-refresh are
 * handled by separate listener classes that each get this activity. All three list requests share
 * one HttpClient and differ only by task type and request code.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.adapter.TaskAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

/**
 * Task list screen. The pager holds one page per tab (all, in progress, done); only the middle
 * page offers pull-to-refresh. A tab indicator image is sized to one third of the width.
 */
public class TaskActivity extends BaseActivity {
	ListView secondList;
	TaskAdapter firstTabAdapter;
	TaskAdapter secondTabAdapter;
	TaskAdapter thirdTabAdapter;
	SwipeRefreshLayout refreshLayout;

	private BannerPagerAdapter pagerAdapter;
	TaskHandler handler;
	ListView firstList;
	ListView thirdList;
	ViewPager viewPager;
	ImageView tabIconView;
	/**
	 * Index of the selected tab; starts at 0, the left tab.
	 */
	int selectedTab = 0;
	private RelativeLayout titleBar;
	int tabWidth;
	private HttpClient requestHelper;
	private int initialPage = 1;
	/**
	 * Page sent by the three initial loads; starts at 1.
	 */
	int currentPage = 1;
	private int defaultPage = 1;
	private ResponseListener requestListener = new TaskNetCallback(this);
	private View.OnClickListener clickClickListener = new TaskClickListener(this);

	/**
	 * 请求任务列表，requestCode 用于区分返回结果
	 */
	void requestTaskList(int type, int page, int requestCode) {
		// With no login model, checkLogin is called and no request is sent.
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {
			String url = "";
			// If loginUser is null at this point, userid is sent empty.
			if (AppState.loginUser != null) {
				url = ApiConfig.baseUrl + "/api/task?userid=" + AppState.loginUser.getUserid() + "&type=" + type
						+ "&page=" + page + ApiConfig.buildSignedQuery();
			} else {
				url = ApiConfig.baseUrl + "/api/task?userid=&type=" + type + "&page=" + page
						+ ApiConfig.buildSignedQuery();
			}
			Logger.log("url", "" + url);
			// The caller's requestCode goes with the request, so the response can be matched to
			// the tab that asked.
			requestHelper.get(url, requestCode);

		}

	}

	/**
	 * All three pages inflate the same layout, so each view lookup has to go through that page's
	 * own root, not the activity.
	 */
	private void initPagerPages(ViewPager pager) {
		ArrayList<View> pages = new ArrayList<View>();
		View allTask = LayoutInflater.from(this).inflate(R.layout.view_task_pull_to_refresh_layout, null);
		firstList = (ListView) allTask.findViewById(R.id.common_pull_refresh_listview);
		// Pull-to-refresh is switched off on the first and third pages by disabling their
		// SwipeRefreshLayout.
		allTask.findViewById(R.id.common_pull_refresh_layout).setEnabled(false);
		View doneTask = LayoutInflater.from(this).inflate(R.layout.view_task_pull_to_refresh_layout, null);
		thirdList = (ListView) doneTask.findViewById(R.id.common_pull_refresh_listview);
		doneTask.findViewById(R.id.common_pull_refresh_layout).setEnabled(false);
		View freeTask = LayoutInflater.from(this).inflate(R.layout.view_task_pull_to_refresh_layout, null);
		secondList = (ListView) freeTask.findViewById(R.id.common_pull_refresh_listview);
		// Only the middle page keeps refresh enabled, with a four-colour spinner.
		refreshLayout = (SwipeRefreshLayout) freeTask.findViewById(R.id.common_pull_refresh_layout);
		refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
		refreshLayout.setOnRefreshListener(new TaskRefreshListener(this));

		// Pages are added as all, free, done, which differs from the order they were inflated. As
		// a result secondList sits in the middle page and thirdList in the last.
		pages.add(allTask);
		pages.add(freeTask);
		pages.add(doneTask);
		pagerAdapter = new BannerPagerAdapter(pages, this);
		pager.setAdapter(pagerAdapter);
	}

	private void adjustTabWidth() {
		// Computes one third of AppState.screenWidth after taking away 20dp, and this value is read
		// as a width in pixels. For example, 1080 minus 60px at 3x density gives 340.
		tabWidth = (AppState.screenWidth - DensityUtils.dipToPx(this, 20)) / 3;
		tabIconView.getLayoutParams().width = tabWidth;
	}

	@Override
	protected void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.layout_back);
		titleBar.setOnClickListener(clickClickListener);
		findViewById(R.id.task_tab_left).setOnClickListener(clickClickListener);
		findViewById(R.id.task_tab_middle).setOnClickListener(clickClickListener);
		findViewById(R.id.task_tab_right).setOnClickListener(clickClickListener);
		// tabIconView must be found before adjustTabWidth, which resizes it.
		tabIconView = (ImageView) findViewById(R.id.fakeImageView1);
		tabIconView.setBackgroundResource(R.drawable.bg_tab_vote_task);
		adjustTabWidth();
		viewPager = (ViewPager) findViewById(R.id.pager_widget);
		// The page listener is attached before initPagerPages sets the adapter.
		viewPager.setOnPageChangeListener(new TaskPageChangeListener(this));
		initPagerPages(viewPager);
	}

	@Override
	protected void initListeners() {
		handler = new TaskHandler(this);
		requestHelper = new HttpClient(requestListener);
		// The first loads ask for types 1, 2 and 3, page currentPage (1), using request codes 0, 1 and 2.
		requestTaskList(1, currentPage, 0);
		requestTaskList(2, currentPage, 1);
		requestTaskList(3, currentPage, 2);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		// initViews runs first because initListeners and the responses to its requests use the
		// lists and the pager built there.
		initViews();
		initListeners();
		initData();
	}

}
