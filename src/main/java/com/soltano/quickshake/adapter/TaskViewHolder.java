/*
 * Caches the title, remark, status and icon views of one task row for TaskListAdapter, which keeps
 * it in the row's tag rather than using it through a RecyclerView.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltano.quickshake.R;

class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskViewHolder(TaskListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        this.titleText = (TextView) view.findViewById(R.id.item_title);
        this.remarkText = (TextView) view.findViewById(R.id.new_task_remark);
        // A plain View, since only its background changes, through CommonUtil.setStatusBackground.
        this.statusView = view.findViewById(R.id.new_task_status);
        this.iconImage = (ImageView) view.findViewById(R.id.item_face);
    }

    final TaskListAdapter adapter;

    TextView titleText;

    TextView remarkText;

    View statusView;

    ImageView iconImage;
}
