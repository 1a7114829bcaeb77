/*
 * Runs the splash screen. initListeners fills the global AppState from device information,
 * preferences and a saved user file, and registers with WeChat. If the network is available, it
 * then sends the stamp and level requests through one HttpClient whose replies go to
 * LogoHttpCallback; otherwise it shows a dialog offering network settings or exit. goToNext opens
 * MainActivity if the guide has been seen and WelcomeActivity if not, then posts message 1 to the
 * LogoHandler. downloadUpdate shows a progress dialog and starts an ApkDownloadTask for the given
 * URL.
 */
package com.soltano.quickshake.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.base.util.Logger;
import com.base.util.PrefUtil;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.util.ApkDownloadTask;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.StorageUtil;
import com.soltano.quickshake.util.WxAuth;

public class LogoActivity extends BaseActivity {

    private TextView versionText;
    LogoHandler handler;
    /**
     * Read from the AppState.startPage preference in initListeners; while it is false, goToNext
     * opens WelcomeActivity instead of MainActivity.
     */
    private boolean guideSeen = false;
    private HttpClient requester;
    /**
     * 下载进度框
     */
    private ProgressDialog downloadDialog;

    /**
     * Given to the HttpClient in initListeners, so both requestStamp and requestLevel reply here.
     */
    private ResponseListener requestCallback = new LogoHttpCallback(this);

    /**
     * 自动下载更新程序
     */
    void downloadUpdate(Context ctx, String downloadUrl) {
        // The dialog cannot be dismissed by back or by an outside touch and is handed to the
        // ApkDownloadTask, so only that task can update or close it. execute starts the task with
        // downloadUrl as its single parameter.
        downloadDialog = new ProgressDialog(ctx);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle("程序自动更新中...");
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        ApkDownloadTask downloader = new ApkDownloadTask(LogoActivity.this, downloadDialog);
        downloader.execute(downloadUrl);
    }

    @Override
    public void requestStamp() {
        // Both requests share one callback, so the tag passed here (0) and the one passed in
        // requestLevel (2) are what tell the two replies apart.
        String url = ApiConfig.baseUrl + "/api/getstamp";
        Logger.log(url);
        requester.get(url, 0);
    }

    /**
     * 获取等级列表
     */
    final void requestLevel() {
        String url = ApiConfig.baseUrl + "/api/getlevel";
        requester.get(url, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews();
        initListeners();
        initData();
    }

    /**
     * 初始化app全局变量
     */
    private void initAppState() {
        // DensityUtils.init runs before any of its getters are used.
        DensityUtils.init(this);
        AppState.deviceModel = DensityUtils.getDeviceModel();
        AppState.osRelease = DensityUtils.getOsRelease();
        AppState.sdkLevel = DensityUtils.getSdkLevel();
        AppState.deviceId = DensityUtils.getDeviceId(this);
        AppState.versionCode = DensityUtils.getVersionCode(this);
        AppState.versionName = DensityUtils.getVersionName(this);
        AppState.reloadHome = true;
        AppState.soundEnabled = PrefUtil.getBoolean(this, "isSound");
        AppState.vibrateEnabled = PrefUtil.getSetting(this, "isVibrate");
        StorageUtil.createDirectory("sdhl");
        // The download directory is created and then deleted straight after. The user file is
        // created if missing before it is read, so readSdhlFile always has a file to read.
        StorageUtil.createDirectory(StorageUtil.DOWNLOAD_DIR);
        StorageUtil.getOrCreateSdhlFile("user");
        StorageUtil.deleteDirectory(StorageUtil.DOWNLOAD_DIR);
        String content = StorageUtil.readSdhlFile("user");
        // An empty file leaves AppState.loginUser unchanged; otherwise its JSON is parsed into a
        // LoginModel.
        if (!TextUtils.isEmpty(content)) {
            AppState.loginUser = new Gson().fromJson(content, LoginModel.class);
            try {
                // A record without a username counts as no login, so the user is cleared and the
                // file removed. If Gson returns null, getUsername throws, loginUser stays null and
                // the catch deletes the file. For example, after MainActivity saves a null user
                // the file holds the text null, which parses to null and follows this path.
                if(AppState.loginUser.getUsername() == null) {
                    AppState.loginUser = null;
                    StorageUtil.deleteSdhlFile("user");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                StorageUtil.deleteSdhlFile("user");
            }
        }
    }

    /**
     * 判断是否为app第一次启动，并做出相应跳转
     */
    final void goToNext() {
        Intent intent;
        if (guideSeen) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, WelcomeActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.translate_right_scale, R.anim.hold);
        // The message is sent after the next activity has been started.
        sendMessage(1, null, handler);
    }

    @Override
    protected void initViews() {
        versionText = (TextView) findViewById(R.id.version_text);
    }

    @Override
    protected void initListeners() {
        // handler and requester are created before the requests are sent. initAppState runs before
        // the network check, so AppState is filled even when the device is offline.
        handler = new LogoHandler(this);
        requester = new HttpClient(requestCallback);
        initAppState();
        WxAuth.register(this);
        guideSeen = PrefUtil.getBoolean(this, AppState.startPage);
        if (DensityUtils.isNetworkAvailable(this)) {
            requestStamp();
            requestLevel();
        } else {
            // The final false is passed to ToastUtil.showDialog; the two listeners receive this
            // activity.
            ToastUtil.showDialog(this, "提示", "当前网络不可用", "设置网络", new LogoExitClickListener(this), "退出", new LogoFinishClickListener(this), false);
        }
    }

    @Override
    protected void initData() {
        // The label defaults to 主站 if the manifest meta-data cannot be read. A missing
        // UMENG_CHANNEL key makes getString return null, so the label shows null. A null metaData
        // throws inside the try, so the default is kept.
        String message = "主站";
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            message = ai.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version fields are filled by initAppState, which initListeners runs before onCreate
        // calls initData.
        versionText.setText("版本号：" + AppState.versionCode + ",版本名称:" + AppState.versionName + ",渠道:" + message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
