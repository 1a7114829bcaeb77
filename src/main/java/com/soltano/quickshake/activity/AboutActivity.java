/*
 * Shows a static about screen whose four rows (back, contact, cooperation, agreement) all send
 * clicks to one AboutClickListener that is given this activity. onCreate inflates the layout and
 * then runs initViews, initListeners and initData in that order. Only initViews does any work.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltano.quickshake.R;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity{
	private RelativeLayout backLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout cooperationLayout;
	private RelativeLayout agreementLayout;
	/**
	 * This is built when the field is initialised, so it already exists when initViews attaches it
	 * to the rows.
	 */
	private View.OnClickListener clickListener = new AboutClickListener(this);

	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_about);
	        initViews();
	        initListeners();
	        initData();
	        
	        
		 }
	    
	    @Override
	    protected void initViews() {
	    	
			
			// Each lookup is used at once, so every id must exist in activity_about.
			backLayout = (RelativeLayout) findViewById(R.id.in_back_lay);
			backLayout.setOnClickListener(clickListener);
			contactLayout = (RelativeLayout) findViewById(R.id.tv_concat_us);
			contactLayout.setOnClickListener(clickListener);
			cooperationLayout = (RelativeLayout) findViewById(R.id.tv_cooperation);
			cooperationLayout.setOnClickListener(clickListener);
			agreementLayout = (RelativeLayout) findViewById(R.id.tv_read);
			agreementLayout.setOnClickListener(clickListener);
			
	
		}

		@Override
		protected void initListeners() {
			
		}

		@Override
		protected void initData() {
			
		}


	
}
