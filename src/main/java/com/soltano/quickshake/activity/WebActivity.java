/*
 * Displays the page named by the "url" intent extra in a WebView with JavaScript enabled. onCreate
 * runs initViews, initListeners and initData in order, so the URL is read before it is loaded.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;

public class WebActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private WebView webView;
	private TextView titleText;
	private int pageType;
	private String pageUrl;
	private View.OnClickListener backClickListener = new WebActivityClickListener(
			this);

	@Override
	protected void initViews() {

		backLayout = (RelativeLayout) findViewById(R.id.title_bar_left_layout);
		backLayout.setOnClickListener(backClickListener);
		webView = (WebView) findViewById(R.id.user_web);
		titleText = (TextView) findViewById(R.id.title_bar_text);
	}

	@Override
	protected void initListeners() {
		pageUrl = getIntent().getStringExtra("url");
		// The type defaults to -1 when absent; only type 2 changes the title, and every other type
		// keeps the layout's title.
		pageType = getIntent().getIntExtra("type", -1);
		Logger.log(pageUrl);
	}

	@Override
	protected void initData() {
		if (pageType == 1) {

		} else if (pageType == 2) {
			titleText.setText("常见问题");
		}
		webView.loadUrl(pageUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		// Navigation callbacks for this WebView go to WebActivityViewClient, which receives this
		// activity.
		webView.setWebViewClient(new WebActivityViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		initViews();
		initListeners();
		initData();
	}
}
