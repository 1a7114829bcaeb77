/*
 * Shows the logged-in user's task list. onCreate finds the back button and list view, then creates
 * NewTaskHandler and an HttpClient that reports to NewTaskResponseCallback. Each onResume asks the
 * server for the list again, so the screen reloads whenever it returns to the foreground.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

public class NewTaskActivity extends BaseActivity {

    Gson gson = new Gson();
    private RelativeLayout backLayout;
    ListView taskListView;
    NewTaskHandler handler;
    private HttpClient requester;

    private View.OnClickListener backClickListener = new NewTaskClickListener(this);

    /**
     * The request needs a login model, AppState.loginUser for its userid, and a created requester.
     * Without a login model the user is sent through CommonUtil.checkLogin; if either of the other
     * two is null, nothing happens. The request is tagged with code 0.
     */
    private void loadTasks() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            if(AppState.loginUser != null){
                String url = ApiConfig.baseUrl + "/api/task/tiro?userid="
                        + AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();
                if (requester != null) {
                    requester.get(url, 0);
                }
            }
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initListeners
     * passes it to HttpClient.
     */
    private ResponseListener responseListener = new NewTaskResponseCallback(this);

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.main_back_layout);
        backLayout.setOnClickListener(backClickListener);

        taskListView = (ListView) findViewById(R.id.common_list_view);
        taskListView.setOnItemClickListener(new NewTaskItemClickListener(this));
    }

    @Override
    protected void initListeners() {
        handler = new NewTaskHandler(this);
        requester = new HttpClient(responseListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);
        // The order matters: views must exist before listeners are attached, and the requester
        // must exist before onResume calls loadTasks.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadTasks();
    }
}
