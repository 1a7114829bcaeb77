/*
 * Sends free-text feedback to the server and closes the screen once the server accepts it. The
 * confirm button passes the input to submitFeedback, which prompts for login and stops when no
 * user is logged in; otherwise it shows a progress dialog, URL-encodes the text and sends a GET.
 * The response listener dismisses that dialog. On success it shows a confirmation toast and
 * finishes; on failure it shows the response text.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.Constants;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ParsedResponseListener;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.IoUtil;
import com.common.util.ToastUtil;

public class FeedBackActivity extends BaseActivity {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.confirm_btn:
                    String str = feedbackInput.getText().toString();
                    submitFeedback(str);
                    break;
            }
        }
    };

    private HttpClient requestHelper;
    private RelativeLayout backLayout;
    EditText feedbackInput;
    private TextView sendView;

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        sendView = (TextView) findViewById(R.id.confirm_btn);
        sendView.setOnClickListener(clickListener);
    }

    /**
     * Built with null instead of a model class; the success branch does not read the response
     * body.
     */
    private ResponseListener responseListener = new ParsedResponseListener(null) {
        @Override
        public void onResponse(int responseCode, byte responseType, Object response) {
            dismissDialog();
            if (responseCode == Constants.RESPONSE_SUCCESS) {
                ToastUtil.showMessage(FeedBackActivity.this, R.string.feedback_sent);
                finish();
            } else {
                ToastUtil.showMessage(FeedBackActivity.this, response.toString());
            }
        }
    };

    /**
     * No length check is made here, so empty input is still sent.
     */
    final void submitFeedback(String feedback) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(FeedBackActivity.this);
            return;
        }
        // The dialog is shown before the request so the listener can dismiss it whatever the
        // outcome.
        showDialog(this);
        feedback = IoUtil.urlEncode(feedback);
        String url = ApiConfig.baseUrl + "/api/feedback?userid=" + AppState.loginUser.getUserid() + "&content=" + feedback + ApiConfig.buildSignedQuery();
        requestHelper.get(url, 0);
    }

    @Override
    protected void initListeners() {
        requestHelper = new HttpClient(responseListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        initListeners();
        initData();
    }
}
