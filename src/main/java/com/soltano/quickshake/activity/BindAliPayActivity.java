/*
 * Binds an Alipay account to the logged-in user. The account name and real name arrive as
 * "username" and "realname" extras and fill the two fields. showBindConfirm asks the user to
 * confirm, and its confirm listener is given both values. bindAliPay sends a signed GET with the
 * user id, the account and the URL-encoded real name, then shows the loading dialog. Clicks on
 * back and submit, and the server reply, go to listener classes that receive this activity.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.IoUtil;

/**
 * 绑定支付宝账号
 */
public class BindAliPayActivity extends BaseActivity {

    private View.OnClickListener clickListener = new BindAliPayClickListener(BindAliPayActivity.this);

    private RelativeLayout backLayout;
    private Button submitButton;
    EditText nameEdit;
    EditText alipayEdit;

    private BindAliPayHandler confirmHandler;

    private String realName;
    private String userName;

    private HttpClient httpHelper;
    private ResponseListener responseListener = new BindAliPayResponseListener(
            BindAliPayActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        initViews();
        initListeners();
        initData();
    }

    /**
     * 请求服务器绑定支付宝账号
     */
    void bindAliPay(String username, String realname) {
        // Without a logged-in user, CommonUtil.checkLogin is called and no request is sent.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(BindAliPayActivity.this);
        } else {
            // realname must be non-null; it is trimmed and URL-encoded before it goes into the
            // query.
            realname = IoUtil.urlEncode(realname.trim());
            String url = ApiConfig.baseUrl
                    + "/api/info/bindalipay?userid=" + AppState.loginUser.getUserid()
                    + "&alipay=" + username + "&realname=" + realname
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            httpHelper.get(url, 0);
            // The loading dialog opens after the request with code 0 has been dispatched.
            showDialog(BindAliPayActivity.this);
        }
    }

    final void showBindConfirm(final String aliPay, final String realName) {
        Logger.debug("user", aliPay);
        Logger.debug("real", realName);
        // The confirm listener carries the two values passed to this method, so the binding uses
        // exactly those.
        ToastUtil.showConfirmDialog(BindAliPayActivity.this, "提示",
                "请确认支付宝账号和真实姓名正确且一致，点击确定后立即绑定！",
                "取消", new BindAliPayCancelListener(BindAliPayActivity.this),
                "确定", new BindAliPayConfirmListener(BindAliPayActivity.this,
                        aliPay, realName), true);
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.iv_left);
        backLayout.setOnClickListener(clickListener);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(clickListener);
        nameEdit = (EditText) findViewById(R.id.et_name);
        alipayEdit = (EditText) findViewById(R.id.et_alipay);
    }

    @Override
    protected void initListeners() {
        // Reads the extras here so initData, which runs next, can put them into the fields; a
        // missing extra leaves that field empty.
        httpHelper = new HttpClient(responseListener);
        confirmHandler = new BindAliPayHandler(BindAliPayActivity.this);
        realName = getIntent().getStringExtra("realname");
        userName = getIntent().getStringExtra("username");
    }

    @Override
    protected void initData() {
        nameEdit.setText(realName);
        alipayEdit.setText(userName);
    }
}
