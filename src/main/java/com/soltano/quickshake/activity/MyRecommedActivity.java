/*
 * Invite screen. On start it loads invite information (tag 2). It lets the user submit someone
 * else's invite code (tag 1) after a local format check, and it shares a web page to WeChat
 * through the open SDK registered in initViews. A progress dialog is shown through showDialog for
 * both requests.
 */
package com.soltano.quickshake.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.ui2.ActionDialog;
import com.soltano.quickshake.ui2.MenuDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyRecommedActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private Button inviteButton, submitButton;
    TextView codeText;
    EditText codeInput;

    //业务
    String shareText, inviteCode;
    private HttpClient httpRequest;
    MenuDialog dialog;
    ActionDialog progress;
    IWXAPI wxApi;
    /**
     * Used both to create the WeChat API object and to register the app.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommed);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        inviteButton = (Button) findViewById(R.id.invite_submit);
        submitButton = (Button) findViewById(R.id.recommed_submit);
        codeInput = (EditText) findViewById(R.id.recommed_code_et);
        codeText = (TextView) findViewById(R.id.recommed_code_tv);

        // The third argument turns off the SDK's signature check for this API object.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        wxApi.registerApp(APP_ID);

        titleLayout.setOnClickListener(clickListener);
        inviteButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {
        httpRequest = new HttpClient(httpCallback);
    }

    @Override
    protected void initData() {
        requestInviteInfo();
    }

    /**
     * Sends only when there is a login model, AppState.loginUser is set and httpRequest exists;
     * the dialog is shown after the request has been sent.
     */
    private void requestInviteInfo() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            if (AppState.loginUser != null) {
                String url = ApiConfig.baseUrl + "/api/invite?userid=" + AppState.loginUser.getUserid()
                        + ApiConfig.buildSignedQuery();
                if (httpRequest != null) {
                    httpRequest.get(url, 2);
                    showDialog(this);
                }
            }
        }
    }

    View.OnClickListener clickListener = new MyRecommedClickListener(this);

    private ResponseListener httpCallback = new MyRecommedResponseCallback(this);

    /**
     * scene 1 (the friend button) shares to a chat session; any other value shares to the timeline.
     */
    final void shareWebpage(int scene, String url, String title, String description) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is decoded from the app icon on every share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each share request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * A code accepted by isValidInviteCode holds only ASCII letters and digits, which go into the
     * code_num parameter as is. The request uses tag 1.
     */
    final void submitInviteCode(String code) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            showDialog(this);
            if (AppState.loginUser != null) {

                String url = ApiConfig.baseUrl + "/api/invite/check?userid=" + AppState.loginUser.getUserid()
                        + "&code_num=" + code + ApiConfig.buildSignedQuery();
                if (httpRequest != null) {
                    httpRequest.get(url, 1);
                }
            }
        }
    }

    /**
     * Returns true only for 6 to 20 ASCII letters or digits. A null or empty code shows one toast
     * and a wrong format shows another: "ab12cd" passes, "abc12" fails (five characters) and
     * "ab-12cd" fails (hyphen).
     */
    final boolean isValidInviteCode(String code) {

        boolean result = false;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "邀请码不能为空");
        } else {
            Pattern pattern = Pattern.compile("[0-9A-Za-z]{6,20}");
            Matcher matcher = pattern.matcher(code);
            if (!matcher.matches()) {
                ToastUtil.show(this, "请输入正确的邀请码");
            } else {
                result = true;
            }
        }
        return result;
    }

}
