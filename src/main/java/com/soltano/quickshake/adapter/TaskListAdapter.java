/*
 * Shows tasks as fixed-height rows with an icon, title, remark and status badge. A TaskViewHolder
 * kept in the view tag holds the looked-up views across recycling. Each bind rewrites all four
 * from the task at that position.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.NewTaskModel;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class TaskListAdapter extends BaseAdapter {

    private Context context;

    /**
     * The caller's list, held by reference; getView reads it by position.
     */
    private ArrayList<NewTaskModel> tasks;

    private ImageLoader imageLoader;

    public TaskListAdapter(Context context, ArrayList<NewTaskModel> list) {

        this.context = context;

        this.tasks = list;

        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        TaskViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the layout params are set at the end of getView.
            view = LayoutInflater.from(context).inflate(R.layout.listview_new_task_item, null);
            holder = new TaskViewHolder(this, view);
            view.setTag(holder);

        } else {

            view = convertView;
            holder = (TaskViewHolder) view.getTag();
        }

        NewTaskModel task = tasks.get(position);

        holder.titleText.setText(task.getTitle());

        holder.remarkText.setText(task.getRemark());

        // Uses the same status-to-background mapping as the bonus list rows.
        CommonUtil.setStatusBackground(task.getStatus(), holder.statusView);

        // Loads the icon with the default display options for every row, with no local fallback
        // image.
        this.imageLoader.displayImage(task.getIcon(), holder.iconImage, ImageLoaderHelper.createDefaultDisplayOptions());

        // Row height from DensityUtils.dip2px for 80, reapplied on each bind.
        int height = DensityUtils.dip2px(context, 80.0F);

        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return view;
    }
}
