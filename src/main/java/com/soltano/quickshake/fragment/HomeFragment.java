/*
 * Shows the home tab: a ListView whose header carries a banner pager, a countdown to the next
 * bonus hour, task entries and the current address. onCreateView runs initView (binds the list and
 * its header), then initData (creates the HttpClient around requestCallback and sends the first
 * bonus request with tag 0), then an empty initListener. Each request method builds a signed URL
 * from AppState's login user and location and the pageIndex field, and replies come back through
 * requestCallback. applyBonusInfo then fills the banner, the list and the countdown from the
 * bonusInfo field. Any request made before initData is silently dropped because bonusRequester is
 * still null.
 */
package com.soltano.quickshake.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerLinkPagerAdapter;
import com.soltano.quickshake.adapter.BonusListAdapter;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.model.BannerModel;
import com.soltano.quickshake.model.http.BonusInfoModel;
import com.soltano.quickshake.model.http.BonusListModel;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.LocationConfig;
import com.soltano.quickshake.ui2.HintDialog;
import com.soltano.quickshake.widget.HomeDialog;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {

    private ListView bonusListView;
    private View bonusBackground;
    private TextView addressText;
    View levelView;

    private Button refreshButton;

    private CountdownView countdownView;
    private TextView countdownTitle, countdownDate;

    private RelativeLayout addressLayout;
    private RelativeLayout newTaskLayout;
    private RelativeLayout signInLayout;
    private RelativeLayout deepTaskLayout;
    private RelativeLayout mapLayout;
    private RelativeLayout oneYuanLayout;

    private View newTaskDivider;
    private View bonusDivider;

    SwipeRefreshLayout refreshLayout;

    private View countdownBackground;

    private BonusListAdapter bonusAdapter;
    private BannerLinkPagerAdapter bannerAdapter;

    private ImageLoader imageLoader;
    /**
     * Replaced by a new client on each startLocation call.
     */
    private LocationClient locationClient = null;

    /**
     * timingIndex is -1 until selectCurrentTiming picks a clock; each call starts its search afresh.
     */
    int bannerIndex = 0;
    /**
     * After selectCurrentTiming runs on a non-empty timing list, this holds an index between 0 and
     * size-1 into bonusInfo.getTiming().
     */
    int timingIndex = -1;

    ViewPager bannerPager;
    private CirclePageIndicator pageIndicator;
    private Timer bannerTimer;
    private TimerTask bannerTask;

    BonusInfoModel bonusInfo;
    private HttpClient bonusRequester;
    MessageHandler handler;
    HomeDialog homeDialog;
    HintDialog hintDialog;

    int pageCount = 0;
    /**
     * Page number placed in the page= parameter of every bonus URL; it is read when each URL is
     * built, so it must be set before a request is made.
     */
    int pageIndex = 1;

    /**
     * Taken when the fragment object is created; the countdown maths reads hour, minute and second
     * from it, so it must be current before selectCurrentTiming runs.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * These helpers are built at field initialisation with a reference to this fragment;
     * requestCallback is handed to the HttpClient in initData, so replies for every request tag
     * arrive there.
     */
    View.OnClickListener clickListener = new HomeClickListener(this);

    //Bind this listener to ListView
    private AbsListView.OnScrollListener scrollListener =  new HomeLoadMoreListener(this);

    private ResponseListener requestCallback = new ResponseHandler(this);

    private BDLocationListener locationListener = new LocationHandler(this);

    private void bindViews(View view) {
        countdownTitle = (TextView) view.findViewById(R.id.tv_home_countdown_left);
        countdownView = (CountdownView) view.findViewById(R.id.cdv_home_countdown);
        // Shows a zero countdown until updateCountdown restarts it with a real duration.
        countdownView.start(0L);

        countdownDate = (TextView) view.findViewById(R.id.tv_home_date);

        countdownBackground = view.findViewById(R.id.ll_home_countdown_container);

        oneYuanLayout = (RelativeLayout) view.findViewById(R.id.rl_home_share);
        oneYuanLayout.setOnClickListener(clickListener);

        signInLayout = (RelativeLayout) view.findViewById(R.id.rl_home_grab);
        signInLayout.setOnClickListener(clickListener);

        deepTaskLayout = (RelativeLayout) view.findViewById(R.id.rl_home_get_score);
        deepTaskLayout.setOnClickListener(clickListener);

        mapLayout = (RelativeLayout) view.findViewById(R.id.rl_home_use);
        mapLayout.setOnClickListener(clickListener);

        newTaskLayout = (RelativeLayout) view.findViewById(R.id.rl_home_parking);
        newTaskLayout.setOnClickListener(clickListener);

        newTaskDivider = view.findViewById(R.id.v_home_parking_line);

        bonusBackground = view.findViewById(R.id.ll_home_bonus_container);

        bonusDivider = view.findViewById(R.id.v_home_bonus_line);

        addressLayout = (RelativeLayout) view.findViewById(R.id.rl_home_address);
        addressLayout.setOnClickListener(clickListener);

        view.findViewById(R.id.whole_red_entry).setOnClickListener(clickListener);

        bannerPager = (ViewPager)view.findViewById(R.id.vp_fragment_nearby_banner);
        // The pager, the page indicator and the banner timer task all drive the same ViewPager
        // that setupBanner fills.
        bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));

        pageIndicator = (CirclePageIndicator)view.findViewById(R.id.cpi_fragment_nearby_banner);
    }

    /**
     * Tints levelView by the login user's level. It falls back to level 0 when nobody is logged
     * in or no level table has loaded, because findLevel needs a non-empty list.
     */
    private void updateLevelView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The return value is discarded; the branches below read AppState.loginUser directly.
        mainActivity.getLoginModel();
        if (AppState.loginUser != null) {
            if (AppState.levels != null && AppState.levels.size() > 0) {
                LevelModel level = CommonUtil.findLevel(AppState.loginUser.getPoint(), AppState.levels);
                // The level id is a string, so a non-numeric id throws NumberFormatException here.
                CommonUtil.setLevelBackground(Integer.valueOf(level.getId()), levelView);
            } else {
                CommonUtil.setLevelBackground(0, levelView);
            }
        } else {
            CommonUtil.setLevelBackground(0, levelView);
        }
    }

    /**
     * With no cached fix, it starts a location request and leaves the text as it is. With a cached
     * fix whose description is empty, it also leaves the text unchanged.
     */
    final void updateLocationText() {
        if (LocationConfig.lastLocation == null) {
            startLocation();
        } else if (!TextUtils.isEmpty(LocationConfig.lastLocation.getLocationDescribe())) {
            String description = LocationConfig.lastLocation.getLocationDescribe();
            description = stripLocationPrefix(description);

            addressText.setText(description);
        }
    }

    private static String stripLocationPrefix(String rawDescription) {
        // Removes every occurrence of both words, including any inside the place name; for example
        // "在天安门附近" becomes "天安门".
        return rawDescription.replace("在", "").replace("附近", "");
    }

    final void startLocation() {
        // Each call builds a new client on the application context and registers locationListener
        // on it, so fixes are delivered to that listener.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = LocationConfig.createLocationOptions(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Unlike requestBonusList, this ignores AppState and always sends a blank user and blank
     * coordinates. It uses tag 2, so the callback can tell these replies apart from tag 1 list
     * loads.
     */
    final void requestBonusPage() {
        String url = ApiConfig.baseUrl + "/api/bonus?userid=" + " "
                + "&longitude=" + " "
                + "&latitude=" + " "
                + "&type=1&page=" + pageIndex
                + ApiConfig.buildSignedQuery();

        if (bonusRequester != null) {
            bonusRequester.get(url, 2);
        }
    }


    //Select the current timing to show countdown
    final void selectCurrentTiming() {
        // Resetting to -1 first makes the fallback below fire whenever no clock qualifies on this
        // call.
        timingIndex = -1;
        ArrayList<BannerModel> clocks = bonusInfo.getTiming();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

        for (int i = 0; i < clocks.size(); i++) {
            BannerModel clock = clocks.get(i);
            int time = Integer.valueOf(clock.getId());
            // Picks the first clock, in list order, whose hour is at or after the current hour.
            // For example, with ids 10, 12 and 20 and a current hour of 13, the pick is index 2
            // (20).
            if (nowHour <= time) {
                timingIndex = i;
                break;
            }
        }

        if (timingIndex == -1) {
            // No clock is still ahead, for example at hour 22 with the same list, so the last
            // clock is used and updateCountdown takes its "already passed" branch.
            timingIndex = clocks.size() - 1;
        }
        updateCountdown(timingIndex, nowHour);
    }

    /**
     * There are three cases: before the clock hour it counts down to the start of that hour,
     * during that hour it counts down to the end of the hour, and after it counts down to
     * midnight. The result is worked in int milliseconds; at most one day is 86,400,000, which
     * fits in an int.
     */
    private void updateCountdown(int index, int nowHour) {
        String countdownTime = bonusInfo.getTiming().get(index).getId();

        int nowTime = nowHour;
        int time = Integer.valueOf(countdownTime);
        if (nowTime < time) {
            countdownTitle.setText("后开始");
            int hour = Integer.valueOf(countdownTime) - nowTime - 1;
            int minute = 60 - calendar.get(Calendar.MINUTE) - 1;
            int second = 60 - calendar.get(Calendar.SECOND);
            // Example at 13:45:30 for clock 20: hour = 20-13-1 = 6, minute = 60-45-1 = 14, second
            // = 60-30 = 30. That gives 22470 s, which is exactly 6h14m30s until 20:00:00.
            long countdown = (hour * 3600 + minute * 60 + second) * 1000;

            // Calendar.MONTH is zero-based, and the left-to-right addition happens before the
            // string join, so a MONTH value of 2 prints as "3月".
            countdownDate.setText(calendar.get(Calendar.MONTH) + 1 + "月"
                    + calendar.get(Calendar.DATE) + "日" + "  "
                    + countdownTime + "点整点红包");
            countdownBackground.setBackgroundResource(R.mipmap.home_coundown_grabable);
            countdownView.start(countdown);

        } else if (nowTime == time) {
            countdownTitle.setText("后结束");
            int minute = 60 - calendar.get(Calendar.MINUTE) - 1;
            int second = 60 - calendar.get(Calendar.SECOND);
            // Counts down to the end of the current hour. For example, at 20:10:05 it is 49*60 +
            // 55 s.
            long countdown = (minute * 60 + second) * 1000;

            countdownDate.setText(calendar.get(Calendar.MONTH) + 1 + "月"
                    + calendar.get(Calendar.DATE) + "日" + "  "
                    + countdownTime + "点整点红包");
            countdownBackground.setBackgroundResource(R.mipmap.home_coundown_ing);
            countdownView.start(countdown);

        } else if (nowTime > time) {
            countdownTitle.setText("后刷新");
            // Counts down to midnight. For example, at 22:10:05 it gives 1*3600 + 49*60 + 55 s,
            // which equals 1h49m55s.
            int hour = 24 - nowTime - 1;
            int minute = 60 - calendar.get(Calendar.MINUTE) - 1;
            int second = 60 - calendar.get(Calendar.SECOND);
            long countdown = (hour * 3600 + minute * 60 + second) * 1000;

            countdownDate.setText("");
            countdownBackground.setBackgroundResource(R.mipmap.home_coundown_end);
            countdownView.start(countdown);
        }
        // The listener is set again on every call, so the latest one replaces the earlier.
        countdownView.setOnCountdownEndListener(new HomeCountdownListener(this));

    }


    /**
     * Builds one ImageView per media entry, loading its image from getVal. The pager gets an
     * adapter holding both the views and the media list, and an auto-scroll task is started. If
     * the media list is null, the pager keeps whatever adapter it had.
     */
    private void setupBanner() {
        ArrayList<BannerModel> bannerList = bonusInfo.getMedia();
        if (bannerList != null) {
            ArrayList<View> bannerImages = new ArrayList<View>();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView view = new ImageView(getActivity());
                view.setScaleType(ImageView.ScaleType.FIT_XY);

                imageLoader.displayImage(bannerList.get(i).getVal(), view,
                        ImageLoaderHelper.createDefaultDisplayOptions());
                bannerImages.add(view);
            }

            bannerAdapter = new BannerLinkPagerAdapter(bannerImages, getActivity(),
                    bonusInfo.getMedia());
            bannerPager.setAdapter(bannerAdapter);
            pageIndicator.setViewPager(bannerPager);

            bannerTimer = new Timer();
            if (bannerTask != null) {
                // Cancelling the old task stops its scroll ticks before the replacement is
                // scheduled.
                bannerTask.cancel();
            }
            bannerTask = new HomeBannerTimerTask(this);
            // The first tick runs at once, then one every 7000 ms.
            bannerTimer.schedule(bannerTask, 0, 7000);
        }
    }

    /**
     * setupBanner and the list adapter read the bonusInfo field, while the greener check reads the
     * parameter, so callers must store the reply in the field before calling this. A greener value
     * other than 0 or 1 leaves the entry visibility unchanged.
     */
    void applyBonusInfo(BonusInfoModel bonusInfo){
        setupBanner();

        bonusAdapter = new BonusListAdapter(getActivity(), this.bonusInfo.getArrays());
        bonusListView.setAdapter(bonusAdapter);

        //Process the greener
        if (bonusInfo.getGreener() == 1) {
            bonusBackground.setBackgroundResource(R.mipmap.home_bonus_run);
            newTaskLayout.setVisibility(View.GONE);
            newTaskDivider.setVisibility(View.GONE);
            bonusDivider.setVisibility(View.GONE);
        } else if (bonusInfo.getGreener() == 0){
            bonusBackground.setBackgroundResource(R.mipmap.home_coundown_ing);
            newTaskLayout.setVisibility(View.VISIBLE);
            newTaskDivider.setVisibility(View.VISIBLE);
            bonusDivider.setVisibility(View.VISIBLE);
        }

        selectCurrentTiming();
    }

    void loadBonusList(ArrayList<BonusListModel> subItems) {
        // Appends to the adapter created in applyBonusInfo, so that method must have run before
        // more pages are loaded.
        bonusAdapter.addItems(subItems);
    }

    /**
     * Does nothing unless reloadHome is set. A missing user or location is sent as a single
     * space, so the query always carries all four parameters.
     */
    public void requestBonuses(int requestTag) {
        // The tag is passed through to the callback; initData uses 0 for the first load.
        if (AppState.reloadHome) {
            String url = "";
            if (AppState.loginUser != null && AppState.location != null) {
                url = ApiConfig.baseUrl + "/api/bonus?userid=" + AppState.loginUser.getUserid()
                        + "&longitude=" + AppState.location.getLongitude()
                        + "&latitude=" + AppState.location.getLatitude()
                        + "&type=1&page=" + pageIndex
                        + ApiConfig.buildSignedQuery();
            } else if (AppState.loginUser == null && AppState.location != null) {
                url = ApiConfig.baseUrl + "/api/bonus?userid=" + " "
                        + "&longitude=" + AppState.location.getLongitude()
                        + "&latitude=" + AppState.location.getLatitude()
                        + "&type=1&page=" + pageIndex
                        + ApiConfig.buildSignedQuery();
            } else if (AppState.loginUser != null && AppState.location == null) {
                url = ApiConfig.baseUrl + "/api/bonus?userid=" + AppState.loginUser.getUserid()
                        + "&longitude=" + " "
                        + "&latitude=" + " "
                        + "&type=1&page=" + pageIndex
                        + ApiConfig.buildSignedQuery();
            } else if (AppState.loginUser == null && AppState.location == null) {
                url = ApiConfig.baseUrl + "/api/bonus?userid=" + " "
                        + "&longitude=" + " "
                        + "&latitude=" + " "
                        + "&type=1&page=" + pageIndex
                        + ApiConfig.buildSignedQuery();
            }
            Logger.debug("url", url);

            // Before initData has created the client, the request is skipped without any error.
            if (bonusRequester != null) {
                bonusRequester.get(url, requestTag);
            }
        }
    }


    /**
     * Request points
     * */
    public void requestPoints() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The null check on getLoginModel comes first, so AppState.loginUser is refreshed before it
        // is read.
        if (mainActivity.getLoginModel() == null || AppState.loginUser == null) {
            return;
        }

        // Tag 9 lets requestCallback tell the points reply apart from bonus replies.
        String url = ApiConfig.baseUrl + "/api/info/points?userid=" + AppState.loginUser.getUserid()
                + ApiConfig.buildSignedQuery();
        Logger.debug("url", url);
        if (bonusRequester != null) {
            bonusRequester.get(url, 9);
        }
    }

    /**
     * This has the same URL rules as requestBonuses but ignores reloadHome and always uses tag 1.
     */
    public void requestBonusList() {
        String url = "";
        if (AppState.loginUser != null && AppState.location != null) {
            url = ApiConfig.baseUrl + "/api/bonus?userid=" + AppState.loginUser.getUserid()
                    + "&longitude=" + AppState.location.getLongitude()
                    + "&latitude=" + AppState.location.getLatitude()
                    + "&type=1&page=" + pageIndex
                    + ApiConfig.buildSignedQuery();
        } else if (AppState.loginUser == null && AppState.location != null){
            url = ApiConfig.baseUrl + "/api/bonus?userid=" + " "
                    + "&longitude=" + AppState.location.getLongitude()
                    + "&latitude=" + AppState.location.getLatitude()
                    + "&type=1&page=" + pageIndex
                    + ApiConfig.buildSignedQuery();

        } else if (AppState.loginUser != null && AppState.location == null) {
            url = ApiConfig.baseUrl + "/api/bonus?userid=" + AppState.loginUser.getUserid()
                    + "&longitude=" + " "
                    + "&latitude=" + " "
                    + "&type=1&page=" + pageIndex
                    + ApiConfig.buildSignedQuery();

        } else if (AppState.loginUser == null && AppState.location == null) {
            url = ApiConfig.baseUrl + "/api/bonus?userid=" + " "
                    + "&longitude=" + " "
                    + "&latitude=" + " "
                    + "&type=1&page=" + pageIndex
                    + ApiConfig.buildSignedQuery();
        }
        Logger.debug("url", url);
        if (bonusRequester != null) {
            bonusRequester.get(url, 1);
        }
    }

    @Override
    protected void initView(View view) {

        addressText = (TextView) view.findViewById(R.id.tv_my_top_bar_text);
        levelView = view.findViewById(R.id.tv_home_rank_num);
        levelView.setOnClickListener(clickListener);


        refreshButton = (Button) view.findViewById(R.id.btn_myTopbar_right);
        refreshButton.setOnClickListener(clickListener);
        // Placeholder title, shown until updateLocationText writes a place description.
        addressText.setText("快摇吧");
        refreshButton.setVisibility(View.GONE);

        bonusListView = (ListView) view.findViewById(R.id.lv_home_winning);
        // The header is inflated without a parent and bound before it is added, so the countdown
        // and banner views exist before initData triggers any reply.
        View headerView = View.inflate(getActivity(),
                R.layout.fragment_home_list_header, null);
        bindViews(headerView);
        bonusListView.addHeaderView(headerView);
        bonusListView.setOnScrollListener(scrollListener);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_home_layout);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

    }

    @Override
    protected void initData() {
        // The image loader and the client must be set before requestBonuses(0), because
        // setupBanner uses the loader and requestBonuses skips the call when the client is null.
        imageLoader = getImageLoader();
        bonusRequester = new HttpClient(requestCallback);
        handler = new MessageHandler(this);
        updateLocationText();
        requestBonuses(0);
    }


    @Override
    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        initView(view);

        initData();

        initListener();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pull-to-refresh spinner so it is not left running while the page is away.
        refreshLayout.setRefreshing(false);
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points are requested and the level tint is redrawn from the user state already held in
        // AppState.
        requestPoints();
        updateLevelView();

        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerTimer != null) {
            // Stops the banner auto-scroll; the timer is null when no media list was ever applied.
            bannerTimer.cancel();
        }
    }

}
