/*
 * Shows the "my" tab: the login user's avatar, name, money, points, level progress, a row of
 * entries that share one click listener, and an unread-message dot. onCreateView runs initView,
 * then initData, then initListener; initView binds the views and registers a broadcast receiver on
 * the application context, initData creates the HttpClient around requestCallback, and
 * initListener fills the user info. onResume sends the points (tag 1), remaining (tag 2) and
 * sign-record (tag 3) requests, whose replies return through requestCallback. The dot's visibility
 * comes from the "msg_num" preference each time the page resumes or is shown.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.base.util.PrefUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * My tab: profile, orders, wallet, etc.
 */
public class MyFragment extends BaseFragment {

    /**
     * This stays null until initData runs; requestSignRecord does not check for null, so it must
     * not run before initData.
     */
    private HttpClient httpRequester;

    private RelativeLayout profileLayout, levelLayout;
    private RelativeLayout orderLayout, walletLayout, inviteLayout,
            signLayout, helpLayout, feedbackLayout, settingsLayout, messageLayout;

    private Button withdrawButton;
    private TextView nameText;
    TextView moneyText, pointText, messageDot;
    TextView levelText, shakeTimesText;
    Button signButton;

    private CircleImageView avatarView;

    ProgressBar levelProgress;

    View levelView;

    //Record the current message unread count
    int unreadCount;
    /**
     * Registered in initView and unregistered in onDestroy; the two must pair, because Android
     * throws IllegalArgumentException when a receiver that is not registered is unregistered.
     */
    private MessageCountReceiver messageReceiver;

    private View.OnClickListener clickListener = new MyClickListener(this);

    private ResponseListener requestCallback = new MyFragmentResponseCallback(this);

    @Override
    protected void initView(View view) {
        levelProgress = (ProgressBar) view.findViewById(R.id.pb_my_level_progress);
        settingsLayout = (RelativeLayout) view.findViewById(R.id.rl_my_settings);
        settingsLayout.setOnClickListener(clickListener);
        signLayout = (RelativeLayout) view.findViewById(R.id.rl_my_sign);
        signLayout.setOnClickListener(clickListener);
        profileLayout = (RelativeLayout) view.findViewById(R.id.rl_my_profile);
        profileLayout.setOnClickListener(clickListener);
        orderLayout = (RelativeLayout) view.findViewById(R.id.rl_my_orders_view);
        orderLayout.setOnClickListener(clickListener);
        walletLayout = (RelativeLayout) view.findViewById(R.id.rl_my_wallet);
        walletLayout.setOnClickListener(clickListener);
        inviteLayout = (RelativeLayout) view.findViewById(R.id.rl_my_invite);
        inviteLayout.setOnClickListener(clickListener);
        helpLayout = (RelativeLayout) view.findViewById(R.id.rl_my_help);
        helpLayout.setOnClickListener(clickListener);
        feedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_my_feedback);
        feedbackLayout.setOnClickListener(clickListener);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rl_my_message);
        messageLayout.setOnClickListener(clickListener);
        view.findViewById(R.id.my_coupon_layout).setOnClickListener(clickListener);
        view.findViewById(R.id.about_layout).setOnClickListener(clickListener);
        withdrawButton = (Button) view.findViewById(R.id.btn_my_login);
        withdrawButton.setOnClickListener(clickListener);

        messageDot = (TextView) view.findViewById(R.id.tv_my_dot);

        //Level related views
        levelLayout = (RelativeLayout) view.findViewById(R.id.rl_my_level);

        avatarView = (CircleImageView) view.findViewById(R.id.civ_profile_image);
        nameText = (TextView) view.findViewById(R.id.tv_my_name);
        moneyText = (TextView) view.findViewById(R.id.tv_my_money_value);
        pointText = (TextView) view.findViewById(R.id.tv_my_point_value);

        levelView = view.findViewById(R.id.tv_home_rank_num);

        levelText = (TextView) view.findViewById(R.id.tv_my_remaining);
        shakeTimesText = (TextView) view.findViewById(R.id.tv_my_order_tip);

        signButton = (Button) view.findViewById(R.id.btn_my_logout);
        signButton.setOnClickListener(clickListener);

        messageReceiver = new MessageCountReceiver(this);
        IntentFilter messageCountFilter = new IntentFilter();
        // Only broadcasts with this action reach messageReceiver.
        messageCountFilter.addAction("com.soltano.msg_num");
        // The application context is used for both registration and unregistration, so the same
        // context must be used in both places.
        getActivity().getApplicationContext().registerReceiver(messageReceiver,
                messageCountFilter);
    }

    @Override
    protected void initData() {
        httpRequester = new HttpClient(requestCallback);
    }

    @Override
    protected void initListener() {
        updateUserInfo();
    }

    /**
     * Unlike requestRemaining, this does not call getLoginModel first; it reads AppState.loginUser
     * as it stands and uses tag 1.
     */
    public void requestPoints() {

        if (AppState.loginUser == null) {
            return;
        }

        String url;
        //Append the basic url
        url = ApiConfig.baseUrl + "/api/info/points?userid=" + AppState.loginUser.getUserid()
                + ApiConfig.buildSignedQuery();
        Logger.debug("url", url);
        if (httpRequester != null) {
            httpRequester.get(url, 1);
        }
    }

    //Request remaining count
    public void requestRemaining() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getLoginModel() == null || AppState.loginUser == null) {
            return;
        }

        String url = ApiConfig.baseUrl + "/api/info/remaining?userid=" + AppState.loginUser.getUserid()
                + ApiConfig.buildSignedQuery();
        Logger.debug("url", url);
        if (httpRequester != null) {
            // Tag 2 marks the remaining-count reply for requestCallback.
            httpRequester.get(url, 2);
        }
    }

    /**
     * 请求签到记录
     * */
    private void requestSignRecord() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getLoginModel() == null || AppState.loginUser == null) {
            return;
        }

        // The loading dialog is shown before the request goes out with tag 3.
        showLoadingDialog(getActivity());
        String url = ApiConfig.baseUrl + "/api/sign/record?userid=" + AppState.loginUser.getUserid()
                + ApiConfig.buildSignedQuery();
        httpRequester.get(url, 3);
    }

    /** 
     * 更新登陆用户信息
     */
	private void updateUserInfo() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.getLoginModel();
        if (AppState.loginUser != null) {
            // An avatar URL that is empty or the literal text "null" is treated as missing, and
            // the default image is shown instead.
            if (!TextUtils.isEmpty(AppState.loginUser.getFace_url()) && !"null".equals(AppState.loginUser.getFace_url())) {
                getImageLoader().displayImage(AppState.loginUser.getFace_url(), avatarView);
            } else {
                avatarView.setImageResource(R.mipmap.default_face_image_man);
            }

            // The nickname is used when present; otherwise the username is shown.
            if (!TextUtils.isEmpty(AppState.loginUser.getNick_name())) {
                nameText.setText(AppState.loginUser.getNick_name());
            }else{
            nameText.setText(AppState.loginUser.getUsername());
            }
            moneyText.setText(AppState.loginUser.getMoney());
            pointText.setText(AppState.loginUser.getPoint() + "");

            levelProgress.setVisibility(View.VISIBLE);
            // The bar's maximum is the found level's max and its progress is the user's points;
            // for example, 150 points in a level with max 300 fills half the bar.
            LevelModel level = CommonUtil.findLevel(AppState.loginUser.getPoint(), AppState.levels);
            levelProgress.setMax(level.getMax());
            levelProgress.setProgress(AppState.loginUser.getPoint());
            levelLayout.setVisibility(View.VISIBLE);
            signButton.setVisibility(View.VISIBLE);
        } else {
            // With nobody logged in, the zeros and the login prompt are shown, and the level row
            // and second button are hidden.
            avatarView.setImageResource(R.mipmap.default_face_image_man);
            nameText.setText("点击登录");
            moneyText.setText("0");
            pointText.setText("0");
            levelLayout.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
        }
    }

    /**
     * 首次进入此界面
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        initView(view);

        initData();

        initListener();
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("MyFragment", "requestCode:" + requestCode + "-----"
                + "resultCode:" + resultCode + "------" + "data:" + data);
        // The switch is on resultCode, not requestCode. Results 0 and 30000 reload the user info,
        // and 4 shows a returned avatar, which needs a non-null data Intent.
        switch (resultCode) {
            case 0:
                updateUserInfo();
                break;
            case 4://show the returned avatar
                // Reads the bitmap extra; if it is absent, the current avatar is kept.
                Bitmap bitmap = data.getParcelableExtra("bitmap");
                Logger.info("bitmap", "1");
                if (bitmap != null) {
                    Logger.info("bitmap","2");
                    avatarView.setImageBitmap(bitmap);
                }
                break;
            case 30000:
                updateUserInfo();
                break;

            default:
                break;
        }
        return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getApplicationContext().unregisterReceiver(messageReceiver);
    }

    /**
     * When the visible state changes
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the page re-reads the unread count; hiding it changes nothing.
        if (!hidden) {
            unreadCount = PrefUtil.getInt(getActivity(), "msg_num");
            if (unreadCount == 0) {
                messageDot.setVisibility(View.GONE);
            } else {
                messageDot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the page is visible
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFragment"); //统计页面
        requestPoints();
        requestRemaining();
        updateUserInfo();
        // Requests go out before and after the user views are refilled from AppState; the
        // sign-record request also shows a loading dialog.
        requestSignRecord();

        // A count of 0, which is also what an unset preference is expected to read as, hides the
        // dot; any other value shows it.
        unreadCount = PrefUtil.getInt(getActivity(), "msg_num");
        if (unreadCount == 0) {
            messageDot.setVisibility(View.GONE);
        } else {
            messageDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }

}
