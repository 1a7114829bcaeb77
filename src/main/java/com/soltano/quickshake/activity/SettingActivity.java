/*
 * Settings screen that shows the image disk-cache size and lets the user toggle shake sound and
 * vibration, log out, and download an update APK. onCreate finds the views and attaches listeners,
 * then gets the image loader and builds the handler and HttpClient, then fills in the cache size
 * and the logout button; initData needs both earlier steps. Clicks, switch changes and HTTP
 * replies go to separate listener objects built with this activity, and the package-visible
 * members are what those objects can reach.
 */
package com.soltano.quickshake.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.PrefUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.ApkDownloadTask;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.StorageUtil;

/**
 * 设置Activity，包括清理缓存、关于、检查更新等等
 */
public class SettingActivity extends BaseActivity {
    TextView cacheText;//缓存文字
    private ProgressDialog downloadDialog;
    ImageLoader imageLoader;
    SettingHandler updateHandler;//版本更新提示
    private HttpClient httpRequest;
    private RelativeLayout backLayout;//返回按钮
    private RelativeLayout cacheLayout;//清理缓存按钮
    private RelativeLayout aboutLayout;//关于我们按钮
    private RelativeLayout feedbackLayout;//意见反馈按钮
    private RelativeLayout updateLayout;//检查更新按钮
    private RelativeLayout accountLayout;//账户按钮
    Button logoutButton;//登出按钮
    private SwitchButton soundSwitch;//声音开关
    private SwitchButton vibrateSwitch;//震动开关
    private View.OnClickListener clickListener = new SettingClickListener(this);
    private ResponseListener requestCallback = new SettingResponseCallback(this);

    /**
     * The dialog cannot be dismissed by the back key or by outside taps, so it stays up until
     * other code closes it; it is handed to ApkDownloadTask along with the URL as the single
     * parameter.
     */
    void downloadUpdate(Context context, String versionUrl) {
        downloadDialog = new ProgressDialog(context);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle("程序自动更新中...");
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        new ApkDownloadTask(this, downloadDialog).execute(new String[]{versionUrl});
    }

    /**
     * 处理登出事件
     */
    final void logout() {
        AppState.loginUser = null;
        // The stored count is zeroed before the broadcast is sent, so any receiver that rereads
        // msg_num when the broadcast arrives already sees 0.
        PrefUtil.putInt(this, "msg_num", 0);
        Intent intent = new Intent();
        intent.setAction("com.soltano.msg_num");
        sendBroadcast(intent);
        StorageUtil.deleteSdhlFile("user");
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        backLayout.setOnClickListener(clickListener);
        cacheLayout = (RelativeLayout) findViewById(R.id.setting_cache_size_layout);
        cacheLayout.setOnClickListener(clickListener);
        aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_layout);
        aboutLayout.setOnClickListener(clickListener);
        feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback_layout);
        feedbackLayout.setOnClickListener(clickListener);
        updateLayout = (RelativeLayout) findViewById(R.id.setting_version_layout);
        updateLayout.setOnClickListener(clickListener);
        accountLayout = (RelativeLayout) findViewById(R.id.setting_change_password_layout);
        accountLayout.setOnClickListener(clickListener);
        logoutButton = (Button) findViewById(R.id.setting_logout);
        logoutButton.setOnClickListener(clickListener);

        soundSwitch = (SwitchButton) findViewById(R.id.setting_sound_switch);
        // Each switch is set from AppState before its listener is attached, so restoring the saved
        // state does not fire a change callback.
        soundSwitch.setChecked(AppState.soundEnabled);
        soundSwitch.setOnCheckedChangeListener(new SettingFirstSwitchListener(this));

        vibrateSwitch = (SwitchButton) findViewById(R.id.setting_vibrate_switch);
        vibrateSwitch.setChecked(AppState.vibrateEnabled);
        vibrateSwitch.setOnCheckedChangeListener(new SettingSecondSwitchListener(this));

        cacheText = (TextView) findViewById(R.id.setting_cache_size);
    }

    @Override
    protected void initListeners() {
        imageLoader = ImageLoaderHelper.getImageLoader(this);
        updateHandler = new SettingHandler(this);
        httpRequest = new HttpClient(requestCallback);//初始化HttpClient对象
    }

    @Override
    protected void initData() {
        // The size is measured on the image loader's disk cache folder, so imageLoader must
        // already have been set by initListeners.
        long cacheSize = CommonUtil.getFolderSize(imageLoader.getDiskCache().getDirectory());
        String total;
        // Integer division truncates: 3,500,000 bytes is over 1,048,576 and shows 3M, 500,000
        // bytes shows 488K, and exactly 1,048,576 bytes is not greater, so it shows 1024K.
        if (cacheSize > 1024L * 1024L) {
            total = cacheSize / 1024L / 1024L + "M";
        } else {
            total = cacheSize / 1024L + "K";
        }
        cacheText.setText(total);
        // The logout button is shown only while AppState holds a logged-in user.
        if (AppState.loginUser != null) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * 向服务器请求时间戳
     */
    @Override
    public void requestStamp() {
        // Unlike the other request URLs in these activities, this one has no signed query
        // appended; it goes out as request number 0.
        String url = ApiConfig.baseUrl + "/api/getstamp";
        httpRequest.get(url, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews runs first so initData has cacheText and logoutButton, and initListeners runs
        // second so initData has imageLoader.
        initViews();
        initListeners();
        initData();
    }
}
