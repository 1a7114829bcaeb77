/*
 * Shows timed bonus lists as a row of tabs above a ViewPager, both built from the BannerModel list
 * in the "timing" extra, with tab i matching page i. onCreate creates the views, then reads the
 * extras and prepares the HTTP client and handler, then builds the pages and tabs. Tab clicks,
 * page changes, pull-to-refresh and HTTP responses are handled by separate listener classes. Those
 * classes receive this activity and share selectedIndex, visibleRange, tabScroll and contentPager.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.model.BannerModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.base.util.Logger;

import java.util.ArrayList;

/**
 * Timed bonus list: one tab and one ListView page per BannerModel passed in the "timing" extra.
 */
public class WholeRedActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private LinearLayout tabContainer;
	HorizontalScrollView tabScroll;
	private BannerPagerAdapter pagerAdapter;
	SwipeRefreshLayout refreshLayout;
	ViewPager contentPager;
	ArrayList<View> pageViews;
	private ArrayList<TextView> tabViews;
	/**
	 * Indices of the first and last tab in a five-tab window, for example [0, 4] at the start or
	 * [3, 7] when the window ends at tab 7.
	 */
	int[] visibleRange = new int[2];
	int selectedIndex = 0;
	private int initialIndex = 0;
	ArrayList<BannerModel> timingList;
	private HttpClient httpClient;
	WholeRedHandler pageHandler;
	private View.OnClickListener backClickListener = new WholeRedClickListener(
			this);
	private ResponseListener httpCallback = new WholeRedRequestCallback(this);

	/**
	 * Requests the bonus list for one timing slot, passing the BannerModel id as clock. When no
	 * one is logged in, only the login check runs.
	 */
	final void requestTimingBonus(String clock) {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
			return;
		}
		String url = ApiConfig.baseUrl
				+ "/api/bonus/timing?userid="
				+ AppState.loginUser.getUserid() + "&clock="
				+ clock
				+ ApiConfig.buildSignedQuery();
		Logger.debug("url", url);
		httpClient.get(url, 0);
		showDialog(this);
	}

	/**
	 * Creates one ListView with a one-pixel line divider per timing entry, so the page count
	 * equals the tab count, then opens the pager at initialIndex.
	 */
	private void initPages() {
		for (int i = 0; i < timingList.size(); i++) {
			ListView listView = new ListView(this);
			listView.setVerticalScrollBarEnabled(false);
			listView.setDivider(getResources().getDrawable(R.drawable.line));
			listView.setDividerHeight(1);
			pageViews.add(listView);
		}
		pagerAdapter = new BannerPagerAdapter(pageViews, this);
		contentPager.setAdapter(pagerAdapter);
		contentPager.setCurrentItem(initialIndex);
	}

	/**
	 * initData sets each tab's id to its list index, so comparing the id with selectedIndex
	 * highlights exactly the selected tab and resets all others.
	 */
	final void updateTabs() {
		for (int i = 0; i < tabViews.size(); i++) {
			TextView tab = tabViews.get(i);
			if (tab.getId() == selectedIndex) {
				tab.setBackgroundResource(R.drawable.tab_selected_shape);
				tab.setTextColor(Color.WHITE);
			} else {
				tab.setBackgroundColor(Color.TRANSPARENT);
				tab.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	protected void initViews() {
		pageViews = new ArrayList<View>();
		backLayout = (RelativeLayout) findViewById(R.id.title_bar_left_layout);
		backLayout.setOnClickListener(backClickListener);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_quick_shake_refresh);
		refreshLayout.setColorSchemeColors(
				Color.BLUE,
                Color.RED,
                Color.YELLOW,
                Color.GREEN
                );
		tabContainer = (LinearLayout) findViewById(R.id.whole_tab_container);
		tabScroll = (HorizontalScrollView) findViewById(R.id.whole_red_scroll);
		contentPager = (ViewPager) findViewById(R.id.main_pager);
		contentPager.setOnPageChangeListener(new WholeRedPageChangeListener(
				this));
		refreshLayout.setOnRefreshListener(new WholeRedRefreshListener(this));
	}

	@Override
	protected void initListeners() {
		tabViews = new ArrayList<TextView>();
		// The index defaults to -1 when absent. When it is 0, the first slot is requested right
		// away, since selectedIndex is still 0 at this point.
		timingList = getIntent().getParcelableArrayListExtra("timing");
		initialIndex = getIntent().getIntExtra("index", -1);
		pageHandler = new WholeRedHandler(this);
		httpClient = new HttpClient(httpCallback);
		if (initialIndex == 0) {
			requestTimingBonus(timingList.get(selectedIndex).getId());
		}
		// Places the five-tab window so it contains selectedIndex: any index up to 4 gives [0, 4];
		// otherwise the window ends at the selected tab, so index 6 gives [2, 6].
		if (selectedIndex <= 4) {
			visibleRange[0] = 0;
			visibleRange[1] = 4;
		} else {
			visibleRange[0] = (selectedIndex - 4);
			visibleRange[1] = selectedIndex;
		}
	}

	@Override
	protected void initData() {
		initPages();
		for (int i = 0; i < timingList.size(); i++) {
			TextView tab = new TextView(this);
			tab.setText(timingList.get(i).getVal());
			tab.setId(i);
			tab.setBackgroundColor(Color.TRANSPARENT);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 0, 0, 0);
			tab.setTextSize(14f);
			tab.setTextColor(Color.BLACK);
			// Each tab is a fifth of the screen width, so five tabs span the screen; for example,
			// a 1080 px screen gives 216 px tabs, each 32 dp tall.
			int width = AppState.screenWidth / 5;
			int height = DensityUtils.dp2px(this, 32f);
			tab.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			tab.setOnClickListener(new WholeRedTabClickListener(this));
			tabContainer.addView(tab);
			tabViews.add(tab);
		}
		// Runs after all tabs exist, so the highlight reaches every tab.
		updateTabs();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whole_red);
		initViews();
		initListeners();
		initData();
	}
}
