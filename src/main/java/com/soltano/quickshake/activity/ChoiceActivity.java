/*
 * Shows a titled list of strings taken from the "title" and "list" intent extras. Item taps and
 * the back button are handled by listener classes that receive this activity.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.StringListAdapter;

import java.util.ArrayList;

public class ChoiceActivity extends BaseActivity {
    private TextView titleView;
    private TextView backView;
    private ListView optionList;

    private ArrayList<String> options;
    /**
     * Replaced in initListeners by the "title" extra, which may be null.
     */
    private String title = "";

    /**
     * Package-private, so listener classes in this package can reach it.
     */
    StringListAdapter optionAdapter;

    private View.OnClickListener clickListener = new ChoiceBackClickListener(
            ChoiceActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title2);
        backView = (TextView) findViewById(R.id.iv_back);
        backView.setOnClickListener(clickListener);
        optionList = (ListView) findViewById(R.id.list_option);
        optionList.setOnItemClickListener(new ChoiceItemClickListener(
                ChoiceActivity.this));
    }

    @Override
    protected void initListeners() {
        // Must run before initData, which shows the title and attaches the adapter built here;
        // without a "list" extra the adapter is given null.
        title = getIntent().getStringExtra("title");
        options = getIntent().getStringArrayListExtra("list");
        optionAdapter = new StringListAdapter(ChoiceActivity.this, options);
    }

    @Override
    protected void initData() {
        titleView.setText(title);
        optionList.setAdapter(optionAdapter);
    }

}
