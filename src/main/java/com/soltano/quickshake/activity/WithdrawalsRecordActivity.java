/*
 * Lists the user's withdrawal records with paging and pull-to-refresh. Listeners call back into
 * loadRecords, showRecords and appendRecords through package access or the static helpers. Tapping
 * a row requests that record's detail with request type 2. Paging state lives in currentPage and
 * totalPage, which the listeners read and change.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.WithdrawalsRecordAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.WithdrawalsRecordModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private RelativeLayout backLayout;
    private ListView listView;
    private HttpClient httpClient;
    SwipeRefreshLayout refreshLayout;
    private ArrayList<WithdrawalsRecordModel> records = new ArrayList<>();
    private WithdrawalsRecordAdapter recordAdapter;

    /**
     * currentPage starts at 1 and is sent as the page query. totalPage stays 0 until something
     * outside this class sets it.
     */
    int currentPage = 1;
    int totalPage = 0;
    /**
     * While this is true, row taps are ignored.
     */
    private boolean isLoading = false;

    View.OnClickListener clickListener;
    private AbsListView.OnScrollListener scrollListener;
    private ResponseListener callback;

    /**
     * Listeners and the callback are created before the views, because they only keep a reference
     * to this activity.
     */
    public WithdrawalsRecordActivity() {

        clickListener = new WithdrawalsRecordClickListener(this);
        scrollListener = new WithdrawalsRecordScrollListener(this);
        callback = new WithdrawalsRecordListener(this);
    }

    @Override
    protected void initViews() {

        backLayout = (RelativeLayout) findViewById(R.id.in_back_lay);
        backLayout.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.listview_withdraw);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout_withdrawrecord);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        refreshLayout.setOnRefreshListener(new WithdrawalsRecordRefreshListener(this));
    }

    @Override
    protected void initListeners() {

        httpClient = new HttpClient(callback);
        // The first page is loaded right away with request type 0.
        loadRecords(0);
    }

    @Override
    protected void initData() {

    }

    // 加载提现记录
    void loadRecords(int requestType) {

        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            // Only currentPage decides which page is fetched, so callers set it before calling
            // this.
            String url = ApiConfig.baseUrl + "/api/withdraw/record" + "?userid=" + AppState.loginUser.getUserid() + "&page=" + currentPage + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            httpClient.get(url, requestType);
        }
    }

    // 加载记录详情
    private void loadDetail(int requestType, String recordid) {

        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            // Only the detail request shows the loading dialog. List loads rely on the refresh
            // layout instead.
            showDialog(this);
            String url = ApiConfig.baseUrl + "/api/withdraw/detail" + "?userid=" + AppState.loginUser.getUserid() + "&recordid=" + recordid + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            httpClient.get(url, requestType);
        }
    }

    // 供监听器调用：显示刷新结果
    static void callShowRecords(WithdrawalsRecordActivity activity, ArrayList<WithdrawalsRecordModel> list) {
        activity.showRecords(list);
    }

    // 显示刷新结果
    void showRecords(ArrayList<WithdrawalsRecordModel> list) {

        // The list is replaced, not appended, and a new adapter is set. appendRecords needs this
        // to have run first, because recordAdapter is created here.
        if (records.size() > 0) records.clear();
        records.addAll(list);
        recordAdapter = new WithdrawalsRecordAdapter(this, records);
        listView.setAdapter(recordAdapter);
    }

    // 供监听器调用：加载提现记录
    static void callLoadRecords(WithdrawalsRecordActivity activity, int requestType) {
        activity.loadRecords(requestType);
    }

    // 数据追加到列表底部
    final void appendRecords(ArrayList<WithdrawalsRecordModel> list) {

        records.addAll(list);
        // This notifies the existing adapter, so the list grows without losing its scroll
        // position.
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);

        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!isLoading) {
            // The position indexes records directly, since this list has no header row.
            WithdrawalsRecordModel item = records.get(position);
            // The record's order id is sent as the recordid parameter, with request type 2.
            loadDetail(2, item.getOrderid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing turns off any running refresh spinner so it does not stay on when the user comes
        // back.
        refreshLayout.setRefreshing(false);
    }
}
