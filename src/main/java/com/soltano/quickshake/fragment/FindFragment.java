/*
 * Discover screen with two tabs of bonus lists in a ViewPager. Each tab has its own refresh
 * layout, load-more scroll listener, adapter and page counter. loadBonus maps a request flag to a
 * tab and sends the request. Responses go to a callback class given this fragment, where
 * showBonusList (flags 0 and 1) replaces a tab's adapter and appendBonusList (flags 2 and 3) adds
 * rows to it. initView runs before initData, so both list views exist before either first page is
 * requested.
 */
package com.soltano.quickshake.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.base.util.Logger;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.adapter.BonusListAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusListModel;
import com.soltano.quickshake.util.AppState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {

	private TextView firstTab;
	private TextView secondTab;
	ImageView cursorView;
	int cursorWidth;
	ViewPager viewPager;
	private ListView firstListView;
	private ListView secondListView;

	private BannerPagerAdapter pagerAdapter;
	private BonusListAdapter firstAdapter;
	private BonusListAdapter secondAdapter;

	FindBonusMessageHandler handler;

	SwipeRefreshLayout firstRefreshLayout,secondRefreshLayout;

	private HttpClient dataRequester;

	int selectedTab = 0;

	/**
	 * The first and second counters belong to the first and second tab; flags 0 and 2 use
	 * firstPage, flags 1 and 3 use secondPage.
	 */
	int firstPageCount = 0;
	int secondPageCount = 0;

	int firstPage = 1;
	int secondPage = 1;

	private View.OnClickListener tabClickListener = new FindTabClickListener(this);

	// http
	private ResponseListener requestListener = new FindBonusRequestCallback(
			this);

	// flags 0 and 2 load the first tab, 1 and 3 the second one
	void loadBonus(int requestFlag) {
		int type = 0;

		((MainActivity) getActivity()).getLoginModel();

		// Left blank when AppState.loginUser is null.
		String userId = "";

		// Any flag outside 0 to 3 leaves type at 0 and loads the first tab. For example, flag 3
		// gives type 1 and uses secondPage.
		if (requestFlag == 0 || requestFlag == 2) {
			type = 0;
		} else if (requestFlag == 1 || requestFlag == 3) {
			type = 1;
		}
		int page = type == 0 ? firstPage : secondPage;

		if (AppState.loginUser != null) {
			userId = AppState.loginUser.getUserid();
		}
		String url = ApiConfig.baseUrl + "/api/bonus/discover?type=" + type
				+ "&page=" + page + "&userid=" + userId
				+ ApiConfig.buildSignedQuery();
		Logger.log(url);
		// The flag is passed as the request code, so the callback can tell which tab the response
		// is for and whether to replace or append.
		dataRequester.get(url, requestFlag);
	}

	final void showBonusList(int requestFlag, ArrayList<BonusListModel> dataList) {
		// Only flags 0 and 1 replace a list; the append flags 2 and 3 fall through and are ignored
		// here.
		switch (requestFlag) {
		case 0:
			firstAdapter = new BonusListAdapter(getActivity(), dataList);
			firstListView.setAdapter(firstAdapter);
			break;
		case 1:
			secondAdapter = new BonusListAdapter(getActivity(), dataList);
			secondListView.setAdapter(secondAdapter);
			break;
		default:
			break;
		}
	}

	final void appendBonusList(int requestFlag, ArrayList<BonusListModel> dataList) {
		// Requires an adapter from an earlier showBonusList for that tab; flags 0 and 1 are
		// ignored here.
		switch (requestFlag) {
		case 2:
			firstAdapter.addItems(dataList);
			break;
		case 3:
			secondAdapter.addItems(dataList);
			break;
		default:
			break;
		}
	}

	private void setupPages() {
		// 存放那些将要用到的View
		ArrayList<View> listViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View topPage = inflater.inflate(R.layout.fragment_bonus_list, null);
		firstListView = (ListView)topPage.findViewById(R.id.lv_list);
		// The listener is given flag 2, so requests it starts are routed to appendBonusList for
		// this tab; the second tab uses flag 3.
		firstListView.setOnScrollListener(new FindLoadMoreListener(this, 2));

		firstRefreshLayout= (SwipeRefreshLayout) topPage.findViewById(R.id.swiperefresh);
		firstRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
		// Each tab has its own refresh listener class, so a pull reloads only that tab.
		firstRefreshLayout.setOnRefreshListener(new FindTopRefreshListener(this));

		listViews.add(topPage);

		View bottomPage = inflater.inflate(R.layout.fragment_bonus_list, null);
		secondListView = (ListView)bottomPage.findViewById(R.id.lv_list);
		secondListView.setOnScrollListener(new FindLoadMoreListener(this, 3));

		secondRefreshLayout= (SwipeRefreshLayout) bottomPage.findViewById(R.id.swiperefresh);
		secondRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
		secondRefreshLayout.setOnRefreshListener(new FindBottomRefreshListener(this));
		listViews.add(bottomPage);

		// The pages keep the order they were added in, so pager index 0 is the first tab and index
		// 1 the second.
		pagerAdapter = new BannerPagerAdapter(listViews,getActivity());
		viewPager.setAdapter(pagerAdapter);
	}

	private void initCursor() {
		// The cursor spans half of AppState.screenWidth, one slot per tab. For example, 720 gives
		// 360.
		int tabWidth = AppState.screenWidth / 2;
		ViewGroup.LayoutParams params = cursorView.getLayoutParams();
		params.width = tabWidth;
		// Stored in the package-private field so other classes can read the width of one tab slot.
		cursorWidth = tabWidth;
	}

	@Override
	protected void initView(View view) {
		firstTab = (TextView) view.findViewById(R.id.tv_recommend);
		firstTab.setOnClickListener(tabClickListener);
		secondTab = (TextView) view.findViewById(R.id.tv_nearby);
		secondTab.setOnClickListener(tabClickListener);

		cursorView = (ImageView) view.findViewById(R.id.iv_cursor);
		cursorView.setBackgroundColor(getResources().getColor(
				R.color.swipe_refresh_schema5));
		// Must come after cursorView is looked up, because it resizes that view's layout params.
		initCursor();

		viewPager = (ViewPager) view.findViewById(R.id.pager);
		// The page change listener is given this fragment, so it can reach cursorView, cursorWidth
		// and selectedTab.
		viewPager.setOnPageChangeListener(new FindPageChangeListener(this));

		setupPages();
	}

	@Override
	protected void initData() {
		dataRequester = new HttpClient(requestListener);
		handler = new FindBonusMessageHandler(this);

		// Requests the first page of both tabs; flags 0 and 1 make the responses replace each
		// tab's list.
		loadBonus(0);
		loadBonus(1);
	}

	@Override
	protected void initListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frame_bonus, container, false);

		initView(view);
		initData();
		initListener();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one used in onResume for the analytics session to pair.
		MobclickAgent.onPageEnd("FindFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindFragment");//统计页面
	}
}
