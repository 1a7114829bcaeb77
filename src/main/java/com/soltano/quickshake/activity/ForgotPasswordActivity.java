/*
 * Resets a password with an SMS verification code. One HttpClient carries two requests told apart
 * by the response type: 0 asks for a code and, on success, starts the countdown button; 1 submits
 * the reset. The "type" extra sets the title (0 "forgot", 1 "reset"). After a successful reset it
 * also decides whether to just close or to bring up LoginActivity. Validation happens on the
 * client before each request, and the first failing check shows its toast and stops.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.Constants;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ParsedResponseListener;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.crypto.EncryptUtil;
import com.soltano.quickshake.ui.CountDownButtonView;
import com.soltano.quickshake.ui.CountdownListener;
import com.soltano.quickshake.ui.OnGetCodeListener;
import com.common.util.ToastUtil;
import com.soltano.quickshake.util.ValidUtil;

public class ForgotPasswordActivity extends BaseActivity {
    CountDownButtonView countDownButton;
    private HttpClient requestHelper;
    private TextView titleView;
    int type;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.btn_submit:
                    // The checks run in order: a valid mobile number, a password of at least 6
                    // characters, a non-empty code id and an SMS code of exactly 4 characters.
                    String mobile = phoneInput.getText().toString();
                    if(ValidUtil.isEmpty(mobile)||!ValidUtil.isMobileNo(mobile)){
                        ToastUtil.showMessage(ForgotPasswordActivity.this, R.string.please_input_valid_mobile);
                        return;
                    }
                    String password = passwordInput.getText().toString();
                    if(ValidUtil.isEmpty(password)||password.length()<6){
                        ToastUtil.showMessage(ForgotPasswordActivity.this, R.string.please_input_valid_password);
                        return;
                    }

                    String codeId = verifyCodeInput.getText().toString();
                    if(ValidUtil.isEmpty(codeId)){
                        ToastUtil.showMessage(ForgotPasswordActivity.this, R.string.please_input_valid_code_id);
                        return;
                    }
                    String verifyCode = smsCodeInput.getText().toString();
                    if(ValidUtil.isEmpty(verifyCode)||verifyCode.length()!=4){
                        ToastUtil.showMessage(ForgotPasswordActivity.this, R.string.please_input_valid_verify_code);
                        return;
                    }
                    resetPassword(mobile,password,codeId,verifyCode);
                    break;
            }
        }
    };

    /**
     * The password is passed through EncryptUtil before going into the URL, and only the endpoint
     * path is logged. The request uses type 1, so a success runs the reset branch of the listener.
     */
    final void resetPassword(String mobile,String password,String codeId,String verifyCode){
        password= EncryptUtil.encode(password);
        String url = ApiConfig.baseUrl + "/api/safe/forget?phone_num="+mobile+"&pwd="+password+"&codeid="+codeId+"&verify="+verifyCode+ApiConfig.buildSignedQuery();
        // 不记录含密码和验证码的完整地址
        Logger.log("url", ApiConfig.baseUrl + "/api/safe/forget");
        requestHelper.get(url, 1);
        showDialog(this);
    }

    /**
     * Uses type 0; the countdown starts only when the server answers with success, not when the
     * button is tapped.
     */
    final void requestVerifyCode(String mobileNo){
        String url = ApiConfig.baseUrl + "/api/safe/verify?mobile="+mobileNo+ApiConfig.buildSignedQuery();
        Logger.log("url", url);
        requestHelper.get(url, 0);
        showDialog(this);
    }

    String mobile;

    EditText phoneInput,passwordInput,verifyCodeInput,smsCodeInput;
    private RelativeLayout backLayout;
    Button submitButton;

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
        titleView= (TextView) findViewById(R.id.title_tv);
        phoneInput= (EditText) findViewById(R.id.phone_input);
        passwordInput= (EditText) findViewById(R.id.password_input);
        verifyCodeInput= (EditText) findViewById(R.id.verify_code_input);
        smsCodeInput= (EditText) findViewById(R.id.sms_code_input);
        countDownButton= (CountDownButtonView) findViewById(R.id.button_count);
        // Each tap on the countdown button validates the phone number the same way as submit and
        // stores it in mobile before requesting a code.
        countDownButton.setTime_start_listener(new OnGetCodeListener() {
            @Override
            public void onResend() {
                mobile=phoneInput.getText().toString();
                if(ValidUtil.isEmpty(mobile)||!ValidUtil.isMobileNo(mobile)){
                    ToastUtil.showMessage(ForgotPasswordActivity.this, R.string.please_input_valid_mobile);
                    return;
                }
                requestVerifyCode(mobile);
            }
        });
        countDownButton.setTime_over_listener(new CountdownListener() {
            @Override
            public void onFinish() {

            }
        });
        submitButton= (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(clickListener);

    }
    private ResponseListener responseListener = new ParsedResponseListener(null) {
        @Override
        public void onResponse(int responseCode, byte responseType, Object result) {
            dismissDialog();
            if (responseCode == Constants.RESPONSE_SUCCESS) {
                switch (responseType){
                    case 0:
                        ((CountDownButtonView) findViewById(R.id.button_count)).start();
                        break;
                    case 1:
                        ToastUtil.showMessage(ForgotPasswordActivity.this, "重设密码成功");
                        finish();
                        // This reads the extra with -1 as its default, separately from the type
                        // field. Type 1 only calls finish again, while any other value starts
                        // LoginActivity with SINGLE_TOP, reusing that activity if it is already on
                        // top.
                        int type = getIntent().getIntExtra("type", -1);
                        if (type == 1) {
                            finish();
                        } else {
                            Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        break;
                }
            } else {
                ToastUtil.showMessage(ForgotPasswordActivity.this, result.toString());
            }
        }
    };

    @Override
    protected void initListeners() {
        // A missing extra reads as 0, which shows the "forgot password" title; values other than 0
        // and 1 keep the layout's title.
        type = getIntent().getIntExtra("type", 0);
        requestHelper = new HttpClient(responseListener);
    }

    @Override
    protected void initData() {
        if (type == 0) {
            titleView.setText("忘记密码");
        } else if (type == 1) {
            titleView.setText("重置密码");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
        initListeners();
        initData();
    }
}
