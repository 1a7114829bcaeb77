package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltano.quickshake.R;

/**
 * 注册使用协议Activity
 */
public class RegisterAgreementActivity extends BaseActivity {
    private RelativeLayout backLayout;
    /**
     * The listener is created along with the instance and attached to the back button in
     * initViews.
     */
    private View.OnClickListener clickListener = new RegisterAgreementClickListener(this);

    @Override
    protected void initViews() {
        // R.id.layout_back is the back layout id used by the other activities as well. The agreement
        // layout has to contain it, or the cast and the listener setup fail.
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        //设置监听
        backLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {}

    @Override
    protected void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initViews so the lookup can find the back button.
        setContentView(R.layout.activity_register_agreement);
        initViews();
        initListeners();
        initData();
    }
}
