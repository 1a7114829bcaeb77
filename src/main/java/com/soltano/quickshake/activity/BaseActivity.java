/*
 * Common base for the app's screens. If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT,
 * onCreate finishes at once. Otherwise it registers the instance in AppState.activities under a
 * random id and sets up the crash handler, a time-stamp HttpClient, status bar tint and a receiver
 * for the "finish" action; onDestroy undoes the registration and the receiver. Each resume reloads
 * the login user and hides the loading dialog that all screens share. Subclasses provide
 * initViews, initListeners and initData, which the subclasses shown call in that order from their
 * own onCreate.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.crash.CrashHandler;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.StorageUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * UMeng 统计:
 * 手动
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Static, so screens extending this class share it; showDialog makes a new one for each screen.
     */
    public static Dialog progressDialog;
    /**
     * A fresh id per instance, used as the key both to add this activity to AppState.activities
     * and to remove it again.
     */
    private String activityId = UUID.randomUUID().toString();
    /**
     * Created with the instance, before onCreate runs, so it already exists when onCreate builds
     * httpHelper around it.
     */
    private ResponseListener responseListener = new TimeSyncListener(BaseActivity.this);
    private HttpClient httpHelper;
    private BroadcastReceiver finishReceiver;
    private ImageLoader imageLoader;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The returned model is ignored; the call is made for its side effect of loading
        // AppState.loginUser from storage when it is missing.
        getLoginModel();
        dismissDialog();
    }

    /**
     * send message to handler
     * @param what
     * @param bean
     * @param handler
     */
    public void sendMessage(int what, Object bean, Handler handler) {
        // A new Message is built for each call; handler must not be null.
        Message message = new Message();
        message.what = what;
        message.obj = bean;
        handler.sendMessage(message);
    }

    /**
     * 显示通讯框
     *
     * @param context
     */
    public void showDialog(Context context) {
        Activity activity = BaseActivity.this;
        Logger.log("showDialog", "显示通讯框");
        // The dialog belongs to the top-level activity; one made for another screen is not reused.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // Example: the first call on a screen with no dialog, or a call after another top activity
        // made the dialog, creates a new one; a second call on the same screen reuses it.
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
            progressDialog = ToastUtil.createLoadingDialog(activity);
        }
        // Keeps show from being called on a dialog that is already visible when showDialog runs
        // twice in a row.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 添加事件监听器
     */
    protected abstract void initListeners();

    /**
     * 为控件填充数据
     */
    protected abstract void initData();

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 设置状态栏颜色
        tintManager.setTintColor(getResources().getColor(R.color.color_hunter_green));
        // 激活状态栏着色
        tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * 每一个继承BaseActivity的类都有一个ImageLoader对象
     *
     * @return ImageLoader对象
     */
    protected ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoaderHelper.getImageLoader(BaseActivity.this);
        }
        return imageLoader;
    }

    /**
     * Returns AppState.loginUser when it and its userid and username are all set. Otherwise it
     * parses the stored "user" file with Gson into AppState.loginUser and returns that. When the
     * file is empty the field is left as it was, so the result may be null or incomplete.
     */
    public LoginModel getLoginModel() {
        // 判断当前用户是否登录
        if (AppState.loginUser != null && AppState.loginUser.getUserid() != null
                && AppState.loginUser.getUsername() != null) {
            // 当前用户已登录
            return AppState.loginUser;
        } else {
            // 从本地存储中读取当前用户
            String content = StorageUtil.readSdhlFile("user");
            if (!TextUtils.isEmpty(content)) {
                AppState.loginUser = new Gson().fromJson(
                        content, LoginModel.class);
            }
            return AppState.loginUser;
        }
    }

    /**
     * 隐藏对话框
     */
    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onResume can call it on
        // every resume.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            Logger.log("dismissDialog", "消除通讯框");
        }
    }

    /**
     * 向服务器请求时间戳
     */
    public void requestStamp() {
        // Needs httpHelper, which is only created in the non-finishing branch of onCreate.
        String url = ApiConfig.baseUrl + "/api/stamp";
        Logger.log(url);
        httpHelper.get(url, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen brought back to the front by this flag finishes at once and skips all the setup
        // below, including receiver registration.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            AppState.activities.put(activityId, BaseActivity.this);
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
            // 用于请求服务器时间戳
            httpHelper = new HttpClient(responseListener);
            // Status bar tint is only applied from KitKat on, judged by the sdk level kept in
            // AppState.
            if (AppState.sdkLevel >= Build.VERSION_CODES.KITKAT) {
                // 设置状态栏颜色
                setStatusBarColor();
            }
            // 注册广播用于关闭Activity
            finishReceiver = new BaseFinishReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("finish");
            // The receiver is registered at runtime for this activity only; onDestroy unregisters
            // it.
            registerReceiver(finishReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // The finishing branch of onCreate never registered a receiver, so there is none to drop.
        AppState.activities.remove(activityId);
        if (finishReceiver != null) {
            this.unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

}
