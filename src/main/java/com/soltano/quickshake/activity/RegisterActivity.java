/*
 * Screen for creating an account from a phone number, password and SMS code, or for binding a
 * phone to the logged-in account when the intent's type extra is 1. onCreate finds the views and
 * hooks up the click and countdown listener objects, then reads type and builds the HttpClient
 * whose replies go to RegisterResponseCallback, then retitles the screen for binding.
 * requestVerifyCode, register and bindPhone each build a signed GET URL, send it with a request
 * number and show a progress dialog.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.crypto.EncryptUtil;
import com.soltano.quickshake.util.IoUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.ui.CountDownButtonView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

/**
 * 注册和绑定手机Activity
 */
public class RegisterActivity extends BaseActivity {
    CountDownButtonView countDownButton;
    /**
     * Appended as codeid, without URL encoding, to both the register and bind URLs; this class
     * never assigns it itself.
     */
    String codeId;
    private RegisterHandler registerHandler;
    private HttpClient httpRequest;
    private RelativeLayout backLayout;
    View sendCodeView;//发送验证码按钮
    private TextView protocolText;
    private TextView titleText;//标题信息
    EditText phoneEdit;//手机号输入框
    EditText passwordEdit;//密码输入框
    EditText codeEdit;//邀请码输入框
    EditText verifyEdit;//验证码输入框
    private Button submitButton;
    boolean enabled = true;
    /**
     * 0 registers and 1 binds; it is read from the intent's type extra in initListeners and
     * defaults to 0.
     */
    int type = 0;
    private View.OnClickListener clickListener = new RegisterClickListener(this);
    private ResponseListener requestCallback = new RegisterResponseCallback(this);

    void register(String mobile, String password, String validNum) {
        // The password passes through EncryptUtil.encode and then URL encoding; keeping the result
        // in pwd lets the log line below find and mask exactly that substring.
        String pwd = IoUtil.urlEncode(EncryptUtil.encode(password));
        String url = ApiConfig.baseUrl + "/api/register?phone_num=" + IoUtil.urlEncode(mobile) + "&pwd=" + pwd
                + "&codeid=" + codeId + "&verify=" + IoUtil.urlEncode(validNum) + ApiConfig.buildSignedQuery();
        Logger.log("url", url.replace("&pwd=" + pwd, "&pwd=***"));
        // Request number 1 is also used by bindPhone, while requestVerifyCode uses 0.
        httpRequest.get(url, 1);
        showDialog(this);
    }

    final void requestVerifyCode(String mobile) {
        String url = ApiConfig.baseUrl + "/api/register/verify?mobile=" + IoUtil.urlEncode(mobile)
                + ApiConfig.buildSignedQuery();
        Logger.log("url", url);
        // This URL carries only the phone number and the signed query, so it is logged unmasked.
        httpRequest.get(url, 0);
        showDialog(this);
    }

    final void bindPhone(String mobile, String password, String validNum) {
        // Binding needs the logged-in user id, so with no login model only CommonUtil.checkLogin
        // runs and no request or dialog follows.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String pwd = IoUtil.urlEncode(EncryptUtil.encode(password));
            // The user id is read from AppState.loginUser, not from the model checked above.
            String url = ApiConfig.baseUrl + "/api/info/bindtel?userid="
                    + AppState.loginUser.getUserid() + "&mobile=" + IoUtil.urlEncode(mobile) + "&pwd=" + pwd
                    + "&codeid=" + codeId + "&verify=" + IoUtil.urlEncode(validNum) + ApiConfig.buildSignedQuery();
            Logger.log("url", url.replace("&pwd=" + pwd, "&pwd=***"));
            httpRequest.get(url, 1);
            showDialog(this);
        }
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        backLayout.setOnClickListener(clickListener);
        sendCodeView = findViewById(R.id.register_show_psw);
        sendCodeView.setOnClickListener(clickListener);
        protocolText = (TextView) findViewById(R.id.register_user_agreement);
        protocolText.setOnClickListener(clickListener);
        titleText = (TextView) findViewById(R.id.screen_title);
        phoneEdit = (EditText) findViewById(R.id.register_phone);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        codeEdit = (EditText) findViewById(R.id.register_invite_code);
        verifyEdit = (EditText) findViewById(R.id.register_verify_code);
        countDownButton = (CountDownButtonView) findViewById(R.id.register_count_down);
        // 验证码按钮开始计时
        countDownButton.setTime_start_listener(new RegisterCodeListener(this));
        // 验证码按钮倒计时结束
        countDownButton.setTime_over_listener(new RegisterCountdownListener(this));
        submitButton = (Button) findViewById(R.id.register_next_btn);
        submitButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {
        //获取上一个页面传递过来的数据，判断是注册还是绑定手机
        type = getIntent().getIntExtra("type", 0);
        registerHandler = new RegisterHandler(this);
        // Every request method here calls httpRequest, so none of them can run before this line.
        httpRequest = new HttpClient(requestCallback);//初始化HttpClient对象
    }

    @Override
    protected void initData() {
        // Only type 1 changes the title; any other value keeps the layout's own title text.
        if (type != 0 && type == 1) {
            titleText.setText("绑定手机");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The order matters: initData reads titleText, set in initViews, and type, set in
        // initListeners.
        initViews();
        initListeners();
        initData();
    }
}
