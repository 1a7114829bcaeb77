/*
 * Lists the user's messages from /api/info/mymessage in a ListView. Tapping a row opens
 * MyMessageDetailActivity with that row's message id. The first load uses tag 0, and
 * pull-to-refresh resets page to 1 and uses tag 2; scroll handling is delegated to
 * MyMessageScrollListener. showMessages replaces the contents of messages and sets a new adapter
 * over it.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.MessageAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyMessageItemModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    SwipeRefreshLayout swipeRefresh;
    ListView listView;
    MessageAdapter adapter;
    TextView emptyText;
    ArrayList<MyMessageItemModel> messages = new ArrayList<>();
    /**
     * Package-private so collaborators in this package can read and change them; requestMessages
     * puts page into the URL.
     */
    int page = 1, pageCount = 0;
    MyMessageHandler handler;
    private HttpClient httpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout.setOnClickListener(clickListener);
        emptyText = (TextView) findViewById(R.id.my_message_empty);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestMessages(2);
            }
        });
        listView = (ListView) findViewById(R.id.mymessage_lv_list);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyMessageActivity.this, MyMessageDetailActivity.class);
                // Row index i is used directly in messages because the adapter is built over that
                // same list.
                intent.putExtra("messageid", messages.get(i).getMessage_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        handler = new MyMessageHandler(this);
        httpRequest = new HttpClient(httpCallback);

        requestMessages(0);
    }

    @Override
    protected void initData() {

    }

    /**
     * Without a login model only CommonUtil.checkLogin runs; otherwise the user id and current
     * page go into the signed URL, and tag is passed through as the request tag.
     */
    void requestMessages(int tag) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/info/mymessage?userid=" + AppState.loginUser.getUserid()
                    + "&page=" + page + ApiConfig.buildSignedQuery();
            httpRequest.get(url, tag);
        }
    }

    private AbsListView.OnScrollListener scrollListener = new MyMessageScrollListener(this);
    private View.OnClickListener clickListener = new MyMessageClickListener(this);

    private ResponseListener httpCallback = new MyMessageCallback(this);

    /**
     * Clearing first means each response replaces what was shown rather than adding to it,
     * whatever page it came from.
     */
    void showMessages(ArrayList<MyMessageItemModel> models) {
        if (messages.size() > 0) messages.clear();
        messages.addAll(models);
        adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
    }
}
