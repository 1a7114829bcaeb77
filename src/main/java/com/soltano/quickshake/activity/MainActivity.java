/*
 * Hosts the five-tab main screen. switchTab is the single route for changing tabs: it hides the
 * previous fragment, finds or creates the target by tag, then adds, shows or replaces it in one
 * transaction. It also starts or stops the shake sensor, runs each tab's refresh, and calls
 * updateTabStyle to restyle the icons and log an analytics event. onCreate registers a finish
 * broadcast receiver and records this instance in AppState.activities under a random id; onDestroy
 * undoes both and writes AppState.loginUser to the user file. refreshRemaining asks the server for
 * the remaining count through an HttpClient whose reply goes to MainMessageCountCallback, and
 * updateBadge shows AppState.shakesLeft.
 */
package com.soltano.quickshake.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.crash.CrashHandler;
import com.soltano.quickshake.fragment.CommunityReplyFragment;
import com.soltano.quickshake.fragment.FindFragment;
import com.soltano.quickshake.fragment.HomeFragment;
import com.soltano.quickshake.fragment.MyFragment;
import com.soltano.quickshake.fragment.ShakeFragment;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.StorageUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public class MainActivity extends BaseActivity {

    /**
     * 整个主页容器
     */
    private FrameLayout fragmentContainer;
    /**
     * 第一个选项卡
     */
    private RelativeLayout tabHomeLayout;
    /**
     * 第二个选项卡
     */
    private RelativeLayout tabFindLayout;
    /**
     * 第三个选项卡
     */
    private RelativeLayout tabShakeLayout;
    /**
     * 第四个选项卡
     */
    private RelativeLayout tabCommunityLayout;
    /**
     * 选项卡菜单文字
     */
    TextView tabTitleText;
    /**
     * 第1个选项卡的图标
     */
    private View homeIcon;
    /**
     * 第2个选项卡的图标
     */
    private View findIcon;
    /**
     * 第5个选项卡的图标
     */
    private View myIcon;
    /**
     * 第4个选项卡的图标
     */
    private View communityIcon;
    /**
     * 第3个选项卡的图标
     */
    private View shakeIcon;
    /**
     * Shows AppState.shakesLeft. showDefaultTab hides it at startup when nobody is logged in, and
     * updateBadge makes it visible again.
     */
    private TextView badgeText;
    /**
     * Registered with tabClickListener in the same way as the bottom tab layouts.
     */
    private RelativeLayout tabHomeLayoutTop;

    // 当前的tab
    private int currentTab = -1;
    /**
     * The fragment fields are reassigned from the FragmentManager on each switch to their tab, and
     * onDestroy sets them back to null.
     */
    public HomeFragment homeFragment;
    FindFragment findFragment;
    ShakeFragment shakeFragment;
    CommunityReplyFragment communityFragment;
    MyFragment myFragment;
    /**
     * The fragment that the next switchTab call hides; it is null before the first switch and
     * after onDestroy.
     */
    private Fragment currentFragment;
    // fragment管理器
    FragmentManager fragmentManager;
    // 当前activity实例的唯一id
    private String instanceId = UUID.randomUUID().toString();
    /**
     * Registered for the finish action in onCreate and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    BroadcastReceiver finishReceiver = new MainFinishReceiver(this);
    private View.OnClickListener tabClickListener = new MainTabClickListener(this);

    /**
     * Given to the HttpClient in initListeners, so it receives the reply to refreshRemaining's
     * request.
     */
    private ResponseListener requestCallback = new MainMessageCountCallback(this);
    private HttpClient requester;

    /**
     * 切换选项卡
     */
    void switchTab(int index) {
        // 如果切换的是同一个选项卡
        if (index == currentTab) {
            // Returning early also skips the tab's refresh calls, so tapping the current tab again
            // reloads nothing.
            return;
        }

        // currentTab is updated before the switch runs, so an index outside 0-4 still becomes
        // current and hides the old fragment, while currentFragment keeps pointing at that hidden
        // fragment.
        currentTab = index;
        // The fade animations apply to every hide, show, add and replace in this one transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // 每次都隐藏旧的fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        switch (index) {
            // 首页
            case 0:
                // The lookup goes by tag rather than by the field, so a fragment the
                // FragmentManager already holds under that tag is reused instead of being added a
                // second time.
                homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The same four steps repeat for each tab. A missing fragment is added, and a
                    // hidden one is shown. A hidden fragment with no activity is replaced, and
                    // replace also removes every other fragment in fragment_container, including
                    // the one just hidden. A visible fragment is left as it is.
                    transaction.add(R.id.fragment_container, homeFragment, "home");
                } else if (homeFragment.isHidden()) {
                    if (homeFragment.getActivity() == null) {
                        homeFragment = new HomeFragment();
                        transaction.replace(R.id.fragment_container, homeFragment, "home");
                    } else {
                        transaction.show(homeFragment);
                    }
                }
                // 取消注册传感器
                if (shakeFragment != null) {
                    // Every tab except shake stops the sensor, so only the shake tab listens.
                    shakeFragment.unregisterSensor();
                }
                // Bonuses are requested with 0 on every switch to home, before commit, on a
                // fragment that may have just been created.
                homeFragment.requestBonuses(0);
                currentFragment = homeFragment;
                break;
            // 发现
            case 1:
                findFragment = (FindFragment) fragmentManager.findFragmentByTag("find");
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.fragment_container, findFragment, "find");
                } else if (findFragment.isHidden()) {
                    if (findFragment.getActivity() == null) {
                        findFragment = new FindFragment();
                        transaction.replace(R.id.fragment_container, findFragment, "find");
                    } else {
                        transaction.show(findFragment);
                    }
                }
                // 取消注册传感器
                if (shakeFragment != null) {
                    shakeFragment.unregisterSensor();
                }
                currentFragment = findFragment;
                break;
            // 摇一摇
            case 2:
                shakeFragment = (ShakeFragment) fragmentManager.findFragmentByTag("shake");
                if (shakeFragment == null) {
                    shakeFragment = new ShakeFragment();
                    transaction.add(R.id.fragment_container, shakeFragment, "shake");
                } else if (shakeFragment.isHidden()) {
                    if (shakeFragment.getActivity() == null) {
                        shakeFragment = new ShakeFragment();
                        transaction.replace(R.id.fragment_container, shakeFragment, "shake");
                    } else {
                        transaction.show(shakeFragment);
                    }
                }
                // 注册传感器
                shakeFragment.registerSensor();
                currentFragment = shakeFragment;
                break;
            // 社区
            case 3:
                communityFragment = (CommunityReplyFragment) fragmentManager.findFragmentByTag("community");
                if (communityFragment == null) {
                    communityFragment = new CommunityReplyFragment();
                    transaction.add(R.id.fragment_container, communityFragment, "community");
                } else if (communityFragment.isHidden()) {
                    if (communityFragment.getActivity() == null) {
                        communityFragment = new CommunityReplyFragment();
                        transaction.replace(R.id.fragment_container, communityFragment, "community");
                    } else {
                        transaction.show(communityFragment);
                    }
                }
                // 取消注册传感器
                if (shakeFragment != null) {
                    shakeFragment.unregisterSensor();
                }
                currentFragment = communityFragment;
                break;
            // 我的
            case 4:
                myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragment_container, myFragment, "my");
                } else if (myFragment.isHidden()) {
                    if (myFragment.getActivity() == null) {
                        myFragment = new MyFragment();
                        transaction.replace(R.id.fragment_container, myFragment, "my");
                    } else {
                        transaction.show(myFragment);
                    }
                }
                // Points are requested each time the tab is entered, before the transaction is
                // committed.
                myFragment.requestPoints();
                // 取消注册传感器
                if (shakeFragment != null) {
                    shakeFragment.unregisterSensor();
                }
                currentFragment = myFragment;
                break;
            default:
                break;
        }
        // commit schedules the transaction rather than running it immediately, so the hide, show
        // and add take effect afterwards.
        transaction.commit();
        // 更新选项卡样式
        updateTabStyle(index);
    }

    /**
     * 更新选项卡图标和角标样式
     */
    private void updateTabStyle(int index) {
        // Each case marks exactly one icon as pressed, resets the other four, and logs its own
        // MobclickAgent event. Only the shake tab switches the badge to red text on badge_bg2; the
        // other tabs restore white text on badge_bg. An index outside 0-4 changes nothing.
        switch (index) {
            case 0:
                homeIcon.setBackgroundResource(R.drawable.tab_home_btn_pressed);
                findIcon.setBackgroundResource(R.drawable.tab_find_btn);
                shakeIcon.setBackgroundResource(R.drawable.tab_shake_btn);
                communityIcon.setBackgroundResource(R.drawable.tab_community_btn);
                myIcon.setBackgroundResource(R.drawable.tab_my_btn);
                badgeText.setTextColor(Color.WHITE);
                badgeText.setBackgroundResource(R.drawable.badge_bg);
                MobclickAgent.onEvent(this, "home_fragment");
                break;
            case 1:
                homeIcon.setBackgroundResource(R.drawable.tab_home_btn);
                findIcon.setBackgroundResource(R.drawable.tab_find_btn_pressed);
                shakeIcon.setBackgroundResource(R.drawable.tab_shake_btn);
                communityIcon.setBackgroundResource(R.drawable.tab_community_btn);
                myIcon.setBackgroundResource(R.drawable.tab_my_btn);
                badgeText.setTextColor(Color.WHITE);
                badgeText.setBackgroundResource(R.drawable.badge_bg);
                MobclickAgent.onEvent(this, "find_fragment");
                break;
            case 2:
                homeIcon.setBackgroundResource(R.drawable.tab_home_btn);
                findIcon.setBackgroundResource(R.drawable.tab_find_btn);
                shakeIcon.setBackgroundResource(R.drawable.tab_shake_btn_pressed);
                communityIcon.setBackgroundResource(R.drawable.tab_community_btn);
                myIcon.setBackgroundResource(R.drawable.tab_my_btn);
                badgeText.setTextColor(Color.RED);
                badgeText.setBackgroundResource(R.drawable.badge_bg2);
                MobclickAgent.onEvent(this, "shake_fragment");
                break;
            case 3:
                homeIcon.setBackgroundResource(R.drawable.tab_home_btn);
                findIcon.setBackgroundResource(R.drawable.tab_find_btn);
                shakeIcon.setBackgroundResource(R.drawable.tab_shake_btn);
                communityIcon.setBackgroundResource(R.drawable.tab_community_btn_pressed);
                myIcon.setBackgroundResource(R.drawable.tab_my_btn);
                badgeText.setTextColor(Color.WHITE);
                badgeText.setBackgroundResource(R.drawable.badge_bg);
                MobclickAgent.onEvent(this, "community_fragment");
                break;
            case 4:
                homeIcon.setBackgroundResource(R.drawable.tab_home_btn);
                findIcon.setBackgroundResource(R.drawable.tab_find_btn);
                shakeIcon.setBackgroundResource(R.drawable.tab_shake_btn);
                communityIcon.setBackgroundResource(R.drawable.tab_community_btn);
                myIcon.setBackgroundResource(R.drawable.tab_my_btn_pressed);
                badgeText.setTextColor(Color.WHITE);
                badgeText.setBackgroundResource(R.drawable.badge_bg);
                MobclickAgent.onEvent(this, "my_fragment");
                break;
        }
    }

    /**
     * 显示默认的首页
     */
    private void showDefaultTab() {
        // 如果未登录，则不显示
        if (AppState.loginUser == null) {
            // The badge is only hidden here, never shown; showing it again is left to updateBadge.
            badgeText.setVisibility(View.GONE);
        }

        // currentTab starts at -1, so this first call always passes the same-tab check.
        switchTab(0);
    }

    @Override
    protected void setStatusBarColor() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // Tints the system status bar white through SystemBarTintManager; onCreate calls this
        // last.
        tintManager.setTintColor(this.getResources().getColor(R.color.white));
        tintManager.setStatusBarTintEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only opens a confirm dialog whose two buttons
        // are handled by MainLogoutListener and MainCancelListener.
        ToastUtil.showDialog(MainActivity.this, "提示", "再摇两把呗~", "退出", new MainLogoutListener(this), "取消", new MainCancelListener(this), true);
    }

    /**
     * 初始化所有视图
     */
    @Override
    protected void initViews() {
        // Both home layouts, the top one and the bottom one, share tabClickListener with the find,
        // shake and community layouts.
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        badgeText = (TextView) findViewById(R.id.badge_text);
        tabHomeLayoutTop = (RelativeLayout) findViewById(R.id.tab_home_layout_top);
        tabHomeLayoutTop.setOnClickListener(tabClickListener);
        tabHomeLayout = (RelativeLayout) findViewById(R.id.tab_home_layout);
        tabHomeLayout.setOnClickListener(tabClickListener);
        tabFindLayout = (RelativeLayout) findViewById(R.id.tab_find_layout);
        tabFindLayout.setOnClickListener(tabClickListener);
        tabShakeLayout = (RelativeLayout) findViewById(R.id.tab_shake_layout);
        tabShakeLayout.setOnClickListener(tabClickListener);
        tabCommunityLayout = (RelativeLayout) findViewById(R.id.tab_community_layout);
        tabCommunityLayout.setOnClickListener(tabClickListener);
        tabTitleText = (TextView) findViewById(R.id.tab_title);
        homeIcon = findViewById(R.id.tab_home_icon);
        findIcon = findViewById(R.id.tab_find_icon);
        shakeIcon = findViewById(R.id.tab_shake_icon);
        communityIcon = findViewById(R.id.tab_community_icon);
        myIcon = findViewById(R.id.tab_my_icon);
    }

    @Override
    protected void initListeners() {
        // fragmentManager has to be set here, before showDefaultTab calls switchTab from onCreate.
        fragmentManager = getSupportFragmentManager();
        requester = new HttpClient(requestCallback);
        // MainFragmentInitRunnable runs on a new background thread, in parallel with
        // showDefaultTab on the main thread.
        new Thread(new MainFragmentInitRunnable(this)).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initListeners and showDefaultTab, because switchTab uses
        // fragmentManager, the tab icons and badgeText. initData and the status bar tint come
        // last.
        Logger.log("context", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IntentFilter filter = new IntentFilter("finish");
        registerReceiver(finishReceiver, filter);
        CrashHandler.getInstance().init(this.getApplicationContext());
        // 登记当前实例
        AppState.activities.put(instanceId, this);
        initViews();
        initListeners();
        // 显示首页
        showDefaultTab();
        initData();
        setStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        Logger.log("context", "onDestroy");
        // Undoes the registration made in onCreate. Gson writes a null loginUser as the text null,
        // which LogoActivity's initAppState later parses back to null before deleting the file.
        unregisterReceiver(finishReceiver);
        // 退出程序时保存一下用户信息到本地磁盘
        StorageUtil.writeFile(new Gson().toJson(AppState.loginUser), "user");

        // The fragment references are dropped, and the AppState.activities entry is removed by
        // instanceId, so only this instance's entry goes.
        currentFragment = null;
        homeFragment = null;
        findFragment = null;
        shakeFragment = null;
        communityFragment = null;
        myFragment = null;
        AppState.activities.remove(instanceId);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Stops the sensor whenever the screen pauses, whichever tab is current.
        if (shakeFragment != null) {
            shakeFragment.unregisterSensor();
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // getLoginModel runs before super.onResume. The sensor comes back only if the shake tab
        // was current, and the remaining count is refreshed on every resume.
        getLoginModel();
        super.onResume();
        if (currentTab == 2 && shakeFragment != null) {
            shakeFragment.registerSensor();
        }
        refreshRemaining();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        Logger.log("context", "onSaveInstanceState");
        // Empties outState and does not call super, so this overload saves no state, fragment
        // state included.
        outState.clear();
        if (outState != null) {
            outState.remove("android.support.v4.app.Fragment");
        }
    }

    /**
     * 刷新余额
     */
    public void refreshRemaining() {
        // With a logged-in user, the remaining count is requested with tag 2, but only once
        // requester has been created. Without one, updateBadge shows the current
        // AppState.shakesLeft instead.
        if (this.getLoginModel() != null) {
            String url = ApiConfig.baseUrl + "/api/info/remaining?userid=" + AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            if (requester != null) {
                requester.get(url, 2);
            }
        } else {
            updateBadge();
        }
    }

    /**
     * 显示角标数字
     */
    public void updateBadge() {
        // Makes the badge visible even if showDefaultTab hid it, so calling this from
        // refreshRemaining with nobody logged in also shows it. Prefixing an empty string turns
        // the value into text, so 3 is shown as "3".
        if (badgeText.getVisibility() == View.GONE) {
            badgeText.setVisibility(View.VISIBLE);
        }
        badgeText.setText("" + AppState.shakesLeft);
    }
}
