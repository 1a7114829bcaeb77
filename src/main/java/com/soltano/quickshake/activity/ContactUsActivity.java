/*
 * Shows a static contact screen whose only behaviour is the back area closing it; onCreate sets
 * the layout, then runs the three init hooks, of which only initViews does any work.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltano.quickshake.R;

public class ContactUsActivity extends BaseActivity {
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
            }
        }
    };

    private RelativeLayout backLayout;

    /**
     * Wires the back area; the click listener closes the activity when the back_layout id is
     * tapped.
     */
    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initViews();
        initListeners();
        initData();
    }
}
