/*
 * Shows three guide pages in a ViewPager with a circle page indicator underneath. Only the third
 * page has a wired button, which goes to WelcomeStartClickListener.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {
	private ViewPager guidePager;
	private BannerPagerAdapter guideAdapter;
	private CirclePageIndicator pageIndicator;

	@Override
	protected void initViews() {
		guidePager = (ViewPager) findViewById(R.id.main_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
	}

	@Override
	protected void initListeners() {
		// The pages are inflated with no parent and handed to BannerPagerAdapter in display order;
		// the start button is looked up inside the third page before that page is added.
		ArrayList<View> views = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		views.add(inflater.inflate(R.layout.guide_page1, null));
		views.add(inflater.inflate(R.layout.guide_page2, null));
		View last = inflater.inflate(R.layout.guide_page3, null);
		Button go = (Button) last.findViewById(R.id.guide_bottom_go);
		go.setOnClickListener(new WelcomeStartClickListener(this));
		views.add(last);
		guideAdapter = new BannerPagerAdapter(views, this);
		guidePager.setAdapter(guideAdapter);
	}

	@Override
	protected void initData() {
		// Bound here, after initListeners has set the adapter, because CirclePageIndicator needs a
		// pager that already has an adapter.
		pageIndicator.setViewPager(guidePager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initViews();
		initListeners();
		initData();
	}
}
