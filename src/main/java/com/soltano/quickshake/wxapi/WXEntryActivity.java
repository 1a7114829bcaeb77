/*
 * Entry activity that receives WeChat SDK results. On create it passes its intent to the SDK with
 * WXApiEventHandler, which starts the login chain. In that chain WXNetworkCallback parses each
 * HTTP reply and posts it to WXLoginHandler, which issues the next request. The package-private
 * fields are the state these three helpers share.
 */
package com.soltano.quickshake.wxapi;

import android.os.Bundle;

import com.soltano.quickshake.activity.BaseActivity;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.third.WeChatUserInfoModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity {

    HttpClient httpTask;
    ResponseListener callback;
    WXLoginHandler handler;
    /**
     * Set by the user-info reply, then read by the handler to build the login or bind URL.
     */
    WeChatUserInfoModel userInfo;
    private IWXAPI wxApi;
    private IWXAPIEventHandler eventHandler;
    @Override
    protected void initViews() {

    }

    /**
     * The event handler and callback are built here, so they exist before onCreate reaches
     * initListeners.
     */
    public WXEntryActivity()
    {
        this.eventHandler = new WXApiEventHandler(this);
        this.callback = new WXNetworkCallback(this);
    }

    @Override
    protected void initListeners() {
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
        // The intent is handled before httpTask and handler are assigned on the lines below.
        wxApi.handleIntent(getIntent(), eventHandler);
        this.httpTask = new HttpClient(callback);
        handler = new WXLoginHandler(this,this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three init steps run in this order, after the base activity is created.
        initViews();
        initListeners();
        initData();
    }
}
