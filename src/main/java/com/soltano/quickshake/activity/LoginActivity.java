/*
 * Runs the sign-in screen, which offers a password login and QQ and Weibo logins. A password login
 * builds a GET URL from the username, an encoded password, device fields from AppState and a
 * signed query, and sends it through the HttpClient created in initListeners, whose reply goes to
 * LoginRequestCallback. QQ login uses a static Tencent instance: loginQq creates it, saveQqToken
 * fills it and fetchQqUserInfo reads it, so loginQq has to run before the other two. A result
 * returned from another screen can close this one, and a user already set in AppState.loginUser
 * closes it on resume.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.soltano.quickshake.crypto.EncryptUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.QQConfig;
import com.soltano.quickshake.util.WeiboConfig;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Scope given both to the Weibo AuthInfo and to the Tencent login call.
     */
    private static final String scope = "all";
    /**
     * Static, so the instance set by loginQq is shared with the static saveQqToken and outlives
     * any single instance of this activity; it stays null until loginQq has run.
     */
    private static Tencent tencent;
    private RelativeLayout wechatLayout;
    /**
     * Holds the username passed to the most recent requestLogin call.
     */
    private String username;
    /**
     * A new handler is created on every loginWeibo call.
     */
    private SsoHandler ssoHandler;
    Oauth2AccessToken weiboToken;
    EditText usernameInput;
    EditText passwordInput;
    /**
     * 回退
     */
    private RelativeLayout backLayout;
    /**
     * 登录
     */
    Button loginButton;
    /**
     * 注册
     */
    private Button registerButton;
    private TextView linkText;
    /**
     * QQ登录
     */
    private Button qqButton;
    private HttpClient requester;

    /**
     * One LoginClickListener instance is shared by every clickable view registered in initViews,
     * so any per-view behaviour depends on that listener telling the views apart.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    private AuthInfo authInfo;

    private RelativeLayout qqLayout;
    private RelativeLayout weiboLayout;
    /**
     * The same listener is given to tencent.login and to Tencent.onActivityResultData, so a QQ
     * authorization result reaches it whichever of the two routes delivers it.
     */
    IUiListener qqLoginListener = new QqLoginListener(this);
    /**
     * Receives the reply to the user-info request made in fetchQqUserInfo.
     */
    IUiListener qqUserInfoListener = new QqUserInfoListener(this);
    /**
     * Passed to the HttpClient in initListeners, so it receives the reply to requestLogin's GET.
     */
    private ResponseListener requestCallback = new LoginRequestCallback(this);

    /**
     * The username and the encoded password are joined into the URL as given, followed by the
     * device parameters and ApiConfig's signed query, for example
     * /api/login?username=alice&password=...&bind=...&version=...&unique=... and then the signed
     * part. The 0 is the tag handed to HttpClient.get. requester must already exist, so
     * initListeners has to have run.
     */
    void requestLogin(String username, String password) {
        this.username = username;
        String encryptPassword = EncryptUtil.encode(password);
        String url = ApiConfig.baseUrl + "/api/login?username=" + username + "&password=" + encryptPassword + buildExtraParams() + ApiConfig.buildSignedQuery();
        requester.get(url, 0);
    }


    /**
     * Each of the three parameters carries a leading &, so the result can follow the password
     * directly; a null AppState field shows up as the text null.
     */
    private String buildExtraParams() {
        return "&bind=" + AppState.deviceModel + "&version=" + AppState.sdkLevel + "&unique=" + AppState.deviceId;
    }

    /**
     * All three values must be non-empty, or nothing is stored. getString throws when a key is
     * missing, and the catch only prints the stack trace, so the Tencent instance is then left
     * unchanged. tencent must already have been set by loginQq.
     */
    static void saveQqToken(JSONObject token) {
        try {
            // 保存用户token到tencent
            String accessToken = token.getString("access_token");
            String expires = token.getString("expires_in");
            String openId = token.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) &&
                    !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(accessToken, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A fresh AuthInfo and SsoHandler are built on each call, and the outcome of the Weibo
     * authorization goes to a WeiboAuthListener bound to this activity.
     */
    final void loginWeibo() {
        authInfo = new AuthInfo(this, WeiboConfig.appKey, "http://www.appsite.example", scope);
        ssoHandler = new SsoHandler(LoginActivity.this, authInfo);
        ssoHandler.authorize(new WeiboAuthListener(this));
    }

    /**
     * QQ登录
     */
    final void loginQq() {
        // The static instance is replaced on every call and built with the application context.
        // Login only starts when the session is not valid, so with a still-valid session this
        // method does nothing more.
        tencent = Tencent.createInstance(QQConfig.qqAppId, this.getApplicationContext());
        // 如果session无效，开始授权登录
        if (!tencent.isSessionValid()) {
            tencent.login(LoginActivity.this, scope, qqLoginListener);
        }
    }

    /**
     * 获取QQ用户信息
     */
    final void fetchQqUserInfo() {
        // Does nothing unless loginQq has already created tencent and its session is valid.
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(LoginActivity.this, tencent.getQQToken());
            userInfo.getUserInfo(qqUserInfoListener);
        }
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(clickListener);
        usernameInput = (EditText) findViewById(R.id.username);
        // Each EditText gets its own LoginInputWatcher, and each watcher is given this activity.
        usernameInput.addTextChangedListener(new LoginInputWatcher(this));
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(new LoginInputWatcher(this));
        registerButton = (Button) findViewById(R.id.register);
        registerButton.setOnClickListener(clickListener);
        linkText = (TextView) findViewById(R.id.link);
        linkText.setOnClickListener(clickListener);
        qqButton = (Button) findViewById(R.id.login_qq);
        qqButton.setOnClickListener(clickListener);
        qqLayout = (RelativeLayout) findViewById(R.id.qq_layout);
        qqLayout.setOnClickListener(clickListener);
        weiboLayout = (RelativeLayout) findViewById(R.id.weibo_layout);
        weiboLayout.setOnClickListener(clickListener);
        wechatLayout = (RelativeLayout) findViewById(R.id.wechat_layout);
        wechatLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {
        // The client is created here, so requestLogin works only after onCreate has called
        // initListeners.
        requester = new HttpClient(requestCallback);
    }

    @Override
    protected void initData() {

    }

    /**
     * Every result is first forwarded to the Tencent SDK so that a returning QQ authorization
     * reaches qqLoginListener. The screen then closes on RESULT_OK, or on 30000, in which case the
     * same code is also passed back to the caller. Any other code, such as RESULT_CANCELED, leaves
     * the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        switch (resultCode) {
            case Activity.RESULT_OK:
                finish();
                break;
            case 30000:
                setResult(30000);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because findViewById only finds views after
        // setContentView.
        setContentView(R.layout.activity_login);
        this.initViews();
        this.initListeners();
        this.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one rather
        // than the one that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLoginModel();
        // 如果已登录
        if (AppState.loginUser != null) {
            finish();
            ToastUtil.show(this, "您已登录");
        }
    }
}
