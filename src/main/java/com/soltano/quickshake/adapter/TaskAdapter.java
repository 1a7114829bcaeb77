/*
 * Lists tasks and starts the bonus flow when a task is tapped. Each bound row gets a
 * TaskClickListener for its position. A tap on a task with status 2 stores selectedTaskId and
 * calls requestTaskDetail, which sends a GET with request id 0. TaskResponseCallback parses the
 * reply and, when a banner id is present, posts message 0 to TaskMessageHandler, which opens the
 * next screen with selectedTaskId attached. Those helper classes read and write this adapter's
 * package-private fields, which is the state the flow shares.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.TaskModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter {
    Context context;
    ArrayList<TaskModel> tasks;

    /**
     * Built in the constructor with Handler's no-argument constructor, so it runs handleMessage on
     * the looper of the thread that creates the adapter.
     */
    TaskMessageHandler handler;

    private HttpClient apiClient;
    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * HttpClient is built with it.
     */
    private ResponseListener responseCallback = new TaskResponseCallback(this);

    private ImageLoader imageLoader;


    public TaskAdapter(Context context, ArrayList<TaskModel> tasks) {
        this.context = context;
        this.tasks = tasks;
        this.apiClient = new HttpClient(responseCallback);
        handler = new TaskMessageHandler(this);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    /**
     * TaskClickListener writes this just before sending the request, and TaskMessageHandler reads
     * it when the result arrives. A second tap before the reply overwrites it.
     */
    String selectedTaskId;

    final void requestTaskDetail(TaskModel taskModel) {
        // Nothing is sent unless checkLogin passes, and AppState.loginUser is read only after that
        // check.
        if (CommonUtil.checkLogin(context)) {
            // For example, userid 7 and taskid 42 give baseUrl +
            // "/api/task/detail?userid=7&taskid=42", followed by the signed query suffix.
            String url = ApiConfig.baseUrl + "/api/task/detail?userid="
                    + AppState.loginUser.getUserid() + "&" + "taskid=" + taskModel.getTaskid()
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url + "");
            // TaskResponseCallback switches on request id 0 to handle this reply.
            apiClient.get(url, 0);
        }
    }


    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskActionViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_list_layout, null);
            holder = new TaskActionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TaskActionViewHolder) convertView.getTag();
        }
        TaskModel task = tasks.get(position);

        if (!TextUtils.isEmpty(task.getImg_url())) {
            imageLoader.displayImage(task.getImg_url(), holder.icon,
                    ImageLoaderHelper.createDefaultDisplayOptions());
        } else {
            holder.icon.setImageResource(R.drawable.avatar);
        }

        holder.taskName.setText(task.getTask_name());
        // A new listener is made on each bind, so a recycled row always carries its current
        // position.
        holder.actionLayout.setOnClickListener(new TaskClickListener(this, position));
        holder.taskMsg.setText(task.getTask_msg());

        CommonUtil.setStatusBackground(task.getStatus(), holder.container);

        // Every row gets the parent's width and a fixed 80 dp height in pixels, set again on each
        // bind.
        int height = DensityUtils.dip2px(context, 80);
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        return convertView;
    }
}
