/*
 * Shows three paged lists (cash, point and charity details), each a RecyclerView inside a
 * SwipeRefreshLayout, hosted as pages 0, 1 and 2 of a ViewPager whose selected page drives the
 * selected state of three tab views. onCreate builds the views, then initListeners creates the
 * HttpClient, parses the cash and point balances from intent extras and sends the first request
 * for every list. Each list has its own page counter and page count, shared by its pull-to-refresh
 * listener, its scroll-to-end listener and its show method. A show method rebuilds its list and
 * adapter on page 1 and appends to it on later pages.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.adapter.CashDetailAdapter;
import com.soltano.quickshake.adapter.CharityAdapter;
import com.soltano.quickshake.adapter.PointDetailAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CashDetailModel;
import com.soltano.quickshake.model.http.CharityDetailModel;
import com.soltano.quickshake.model.http.PointDetailModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.ui2.DividerDecoration;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity {

    /**
     * Tags passed as the second argument of httpRequest.get, one per list, so the three kinds of
     * request sent through the one HttpClient can be told apart.
     */
    private static final int REQUEST_BALANCE = 0, REQUEST_POINT = 1, REQUEST_CHARITY = 2;

    ViewPager viewPager;
    private RelativeLayout titleLayout;
    SwipeRefreshLayout cashRefresh, pointRefresh, charityRefresh;
    private RecyclerView cashRecyclerView, pointRecyclerView, charityRecyclerView;
    LinearLayoutManager cashLayoutManager, pointLayoutManager, charityLayoutManager;
    private CashDetailAdapter cashAdapter;
    private PointDetailAdapter pointAdapter;
    private CharityAdapter charityAdapter;
    View cashTab, pointTab, charityTab;
    MyAccountHandler handler;
    /**
     * One-based current page of each list. Refresh sets it back to 1 and the scroll listeners
     * raise it before requesting; the show methods compare it with the page counts to choose
     * between replacing and appending.
     */
    int cashPage = 1, pointPage = 1, charityPage = 1;
    /**
     * Page totals start at 0, and the scroll listeners need page < count, so no next page is
     * requested until a count above the current page has been stored.
     */
    int cashPageCount = 0, pointPageCount = 0, charityPageCount = 0;
    private String cashText, pointText;
    ArrayList<CashDetailModel> cashList = new ArrayList<>();
    ArrayList<PointDetailModel> pointList = new ArrayList<>();
    /**
     * Handed to CharityAdapter whenever page 1 of the charity list is shown; it is 0.0 until
     * assigned.
     */
    double charityBalance;
    private int pointBalance;
    private double cashBalance;
    ArrayList<CharityDetailModel> charityList = new ArrayList<>();
    private HttpClient httpRequest;//网络请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout.setOnClickListener(clickListener);
        cashTab = findViewById(R.id.account_cash_tab);
        cashTab.setOnClickListener(clickListener);
        pointTab = findViewById(R.id.account_jifen_tab);
        pointTab.setOnClickListener(clickListener);
        charityTab = findViewById(R.id.account_charity_tab);
        charityTab.setOnClickListener(clickListener);
        findViewById(R.id.title_menu).setOnClickListener(clickListener);
        viewPager = (ViewPager) findViewById(R.id.points_viewpager);
        // Keeps the tabs in step with the pager: page 0 selects only the cash tab, page 1 only the
        // point tab, and any other index only the charity tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    cashTab.setSelected(true);
                    pointTab.setSelected(false);
                    charityTab.setSelected(false);
                } else if (i == 1) {
                    cashTab.setSelected(false);
                    pointTab.setSelected(true);
                    charityTab.setSelected(false);
                } else {
                    cashTab.setSelected(false);
                    pointTab.setSelected(false);
                    charityTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Must run after viewPager is assigned above, since setupPages ends by giving the pager
        // its adapter.
        setupPages();
    }

    /**
     * Builds all three pages in code: each is a SwipeRefreshLayout wrapping a vertical
     * RecyclerView with dividers. The order in which they are added to views (cash, point,
     * charity) has to match the indexes that onPageSelected maps to tabs.
     */
    private void setupPages() {
        ArrayList<View> views = new ArrayList<>();

        cashRefresh = new SwipeRefreshLayout(this);
        cashRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        cashRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showCashDetails replace the list instead of appending
                // to it.
                cashPage = 1;
                requestCashPage();
            }
        });
        pointRefresh = new SwipeRefreshLayout(this);
        pointRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        pointRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pointPage = 1;
                requestPointPage();
            }
        });
        charityRefresh = new SwipeRefreshLayout(this);
        charityRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        charityRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                charityPage = 1;
                requestCharityPage();
            }
        });
        cashLayoutManager = new LinearLayoutManager(this);
        pointLayoutManager = new LinearLayoutManager(this);
        charityLayoutManager = new LinearLayoutManager(this);
        cashLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pointLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        charityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cashRecyclerView = new RecyclerView(this);
        cashRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        cashRecyclerView.setLayoutManager(cashLayoutManager);

        pointRecyclerView = new RecyclerView(this);
        pointRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        pointRecyclerView.setLayoutManager(pointLayoutManager);

        charityRecyclerView = new RecyclerView(this);
        charityRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        charityRecyclerView.setLayoutManager(charityLayoutManager);

        cashRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the last item is visible, ask for the next page, up to the page count.
                int lastVisibleItemPosition = cashLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 rows shown, a last visible position of 9 gives 9 + 1 == 10;
                // with cashPage 1 and cashPageCount 3, cashPage becomes 2 and page 2 is requested.
                if (lastVisibleItemPosition + 1 == cashAdapter.getItemCount() && cashPage < cashPageCount) {
                    cashPage ++;
                    requestCashPage();
                }
            }
        });
        pointRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = pointLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == pointAdapter.getItemCount() && pointPage < pointPageCount) {
                    pointPage ++;
                    requestPointPage();
                }
            }
        });
        charityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = charityLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == charityAdapter.getItemCount() && charityPage < charityPageCount) {
                    charityPage ++;
                    requestCharityPage();
                }
            }
        });


        // Each RecyclerView is the only child of its SwipeRefreshLayout, and that layout is the
        // view the pager shows.
        cashRefresh.addView(cashRecyclerView);
        pointRefresh.addView(pointRecyclerView);
        charityRefresh.addView(charityRecyclerView);

        views.add(cashRefresh);
        views.add(pointRefresh);
        views.add(charityRefresh);
        // The pager adapter receives the three pages in the order that fixes their indexes.
        BannerPagerAdapter adapter = new BannerPagerAdapter(views, this);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        // requestCallback is a field initialised at construction, so it already exists here; the
        // client has to be built before the three requests below.
        httpRequest = new HttpClient(requestCallback);
        handler = new MyAccountHandler(this);
        cashText = getIntent().getStringExtra("cash");
        pointText = getIntent().getStringExtra("point");
        // The balances come from the "cash" and "point" extras; a missing or non-numeric extra
        // throws here, before any request is sent.
        cashBalance = Double.valueOf(cashText);
        pointBalance = Integer.valueOf(pointText);
        // The three first pages are requested back to back, each with its counter still at 1.
        requestCashPage();
        requestPointPage();
        requestCharityPage();
    }

    @Override
    protected void initData() {

    }

    /**
     * Field initialisers run before onCreate, so this listener exists when initViews attaches it.
     */
    private View.OnClickListener clickListener = new MyAccountClickListener(this);

    /**
     * Without a login model only CommonUtil.checkLogin runs and nothing is sent. Otherwise the URL
     * carries the user id and cashPage, gets the signed query appended, is logged, and is sent
     * tagged REQUEST_BALANCE; with cashPage 2 the path is
     * /api/info/myaccount_v1_1_0?userid=<id>&page=2 followed by the signed query.
     */
    final void requestCashPage() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String baseUrl = ApiConfig.baseUrl + "/api/info/myaccount_v1_1_0" + "?" + "userid=" + AppState.loginUser.getUserid() +
                    "&" + "page=" + cashPage;
            baseUrl += ApiConfig.buildSignedQuery();
            Logger.log("url", baseUrl);
            httpRequest.get(baseUrl, REQUEST_BALANCE);
        }
    }

    /**
     * Same pattern as the cash request, on /api/info/myscore with pointPage, tagged REQUEST_POINT.
     */
    final void requestPointPage() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String baseUrl = ApiConfig.baseUrl + "/api/info/myscore" + "?" + "userid=" + AppState.loginUser.getUserid() +
                    "&" + "page=" + pointPage;
            baseUrl += ApiConfig.buildSignedQuery();
            Logger.log("url", baseUrl);
            httpRequest.get(baseUrl, REQUEST_POINT);
        }
    }

    /**
     * Same pattern again, on /api/charity with charityPage, tagged REQUEST_CHARITY.
     */
    final void requestCharityPage() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String baseUrl = ApiConfig.baseUrl + "/api/charity" + "?" + "userid=" + AppState.loginUser.getUserid() +
                    "&" + "page=" + charityPage;
            baseUrl += ApiConfig.buildSignedQuery();
            Logger.log("url", baseUrl);
            httpRequest.get(baseUrl, REQUEST_CHARITY);
        }
    }

    /**
     * Built at construction, then handed to HttpClient in initListeners.
     */
    private ResponseListener requestCallback = new MyAccountCallback(this);

    /**
     * On page 1 it stops the refresh spinner, replaces the contents of cashList and sets a new
     * CashDetailAdapter that also gets cashBalance. On pages 2 to cashPageCount it appends to the
     * same list object the adapter holds and notifies it; a page outside those ranges changes
     * nothing.
     */
    void showCashDetails(ArrayList<CashDetailModel> models) {
        if (cashPage == 1) {
            cashRefresh.setRefreshing(false);
            if (cashList.size() > 0) cashList.clear();
            if (models.size() != 0) cashList.addAll(models);
            cashAdapter = new CashDetailAdapter(this, cashList, cashBalance);
            cashRecyclerView.setAdapter(cashAdapter);
        } else if (cashPage > 1 && cashPage <= cashPageCount) {
            cashList.addAll(models);
            cashAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as showCashDetails for the point list, with pointBalance passed to the new adapter
     * on page 1.
     */
    final void showPointDetails(ArrayList<PointDetailModel> models) {

        if (pointPage == 1) {
            pointRefresh.setRefreshing(false);
            if (pointList.size() > 0) pointList.clear();
            if (models.size() != 0) pointList.addAll(models);
            pointAdapter = new PointDetailAdapter(this, pointList, pointBalance);
            pointRecyclerView.setAdapter(pointAdapter);
        } else if (pointPage > 1 && pointPage <= pointPageCount) {
            pointList.addAll(models);
            pointAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Same rule as showCashDetails for the charity list, with charityBalance passed to the new
     * adapter on page 1.
     */
    final void showCharityDetails(ArrayList<CharityDetailModel> models) {

        if (charityPage == 1) {
            charityRefresh.setRefreshing(false);
            if (charityList.size() > 0) charityList.clear();
            if (models.size() != 0) charityList.addAll(models);
            charityAdapter = new CharityAdapter(this, charityList, charityBalance);
            charityRecyclerView.setAdapter(charityAdapter);
        } else if (charityPage > 1 && charityPage <= charityPageCount) {
            charityList.addAll(models);
            charityAdapter.notifyDataSetChanged();
        }

    }

}
