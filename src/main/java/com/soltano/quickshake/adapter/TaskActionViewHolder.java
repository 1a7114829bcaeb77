/*
 * Caches one task row's views: the container whose background follows the task status, the
 * clickable action_layout, the icon (id avatar) and the task name. The task message is read from
 * the view with id time, so layout edits must keep that id on the message text.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;

class TaskActionViewHolder {
    final TaskAdapter adapter;

    View container;
    RelativeLayout actionLayout;
    ImageView icon;
    TextView taskName;
    TextView taskMsg;

    public TaskActionViewHolder(TaskAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.container = convertView.findViewById(R.id.container);
        this.actionLayout = (RelativeLayout) convertView.findViewById(R.id.action_layout);
        this.icon = (ImageView) convertView.findViewById(R.id.avatar);
        this.taskName = (TextView) convertView.findViewById(R.id.task_name);
        this.taskMsg = (TextView) convertView.findViewById(R.id.time);
    }
}
