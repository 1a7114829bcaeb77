/*
 * Daily sign-in screen: on start it loads the logged-in user's sign record, and requestSign posts
 * a sign-in for that user. Both requests go through one HttpClient built with SignNetCallback.
 * They are told apart by request code: 0 for sign-in, 1 for the record.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.ui.CalendarCardView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

public class SignActivity extends BaseActivity {
	private RelativeLayout backLayout;
	TextView titleView;
	CalendarCardView calendarView;
	Button signButton;
	TextView signCountView;
	private View.OnClickListener clickListener = new SignClickListener(this);
	SignHandler handler;
	private HttpClient requestHelper;
	private ResponseListener responseListener = new SignNetCallback(this);

	final void requestSign() {
		// The progress dialog is shown before the login check, so it also appears when no request
		// is sent.
		showDialog(this);
		// Without a login model, checkLogin is called and nothing is requested.
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {

			String url = ApiConfig.baseUrl + "/api/sign?userid=" + AppState.loginUser.getUserid()
					+ ApiConfig.buildSignedQuery();
			requestHelper.get(url, 0);
		}
	}

	private void loadSignRecord() {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {

			String url = ApiConfig.baseUrl + "/api/sign/record?userid=" + AppState.loginUser.getUserid()
					+ ApiConfig.buildSignedQuery();
			// Request code 1 marks the record load, distinct from the sign-in's code 0.
			requestHelper.get(url, 1);
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_name_view);
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		backLayout.setOnClickListener(clickListener);
		calendarView = (CalendarCardView) findViewById(R.id.calendar_view_card);
		signButton = (Button) findViewById(R.id.title_right_button);
		signButton.setOnClickListener(clickListener);
		signCountView = (TextView) findViewById(R.id.sign_count_view);

	}

	@Override
	protected void initListeners() {
		// handler and requestHelper must exist before loadSignRecord sends its request.
		handler = new SignHandler(this);
		requestHelper = new HttpClient(responseListener);
		loadSignRecord();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		initViews();
		initListeners();
		initData();
	}
}
