/*
 * Shows one message's content. The id comes from the "messageid" extra that MyMessageActivity puts
 * on its intent, and initListeners requests /api/info/showmessage with the user id and that id
 * using tag 0.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

public class MyMessageDetailActivity extends BaseActivity {

    TextView messageContent;
    private RelativeLayout titleLayout;

    private HttpClient httpRequest;
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout.setOnClickListener(clickListener);
        messageContent = (TextView) findViewById(R.id.my_message_content);
    }

    @Override
    protected void initListeners() {
        httpRequest = new HttpClient(httpCallback);
        // Read before requestMessageDetail because the URL embeds it.
        messageId = getIntent().getStringExtra("messageid");
        requestMessageDetail();
    }

    @Override
    protected void initData() {

    }

    /**
     * Without a login model only CommonUtil.checkLogin runs; otherwise the signed URL is logged
     * and sent with tag 0.
     */
    private void requestMessageDetail() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/info/showmessage" + "?" + "userid=" + AppState.loginUser.getUserid() +
                    "&" + "messageid=" + messageId + ApiConfig.buildSignedQuery();
            Logger.log("url1", "" + url);
            httpRequest.get(url, 0);
        }
    }

    private View.OnClickListener clickListener = new MyMessageDetailClickListener(this);

    private ResponseListener httpCallback = new MyMessageDetailCallback(this);
}
