package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looked up once per inflated row and kept in the row's tag.
 */
class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskViewHolder(TaskListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        this.titleText = (TextView) view.findViewById(2131558552);
        this.remarkText = (TextView) view.findViewById(2131558787);
        this.statusView = view.findViewById(2131558788);
        this.iconImage = (ImageView) view.findViewById(2131558767);
    }

    /**
     * Kept as passed in; nothing here reads it.
     */
    final TaskListAdapter adapter;

    TextView titleText;

    TextView remarkText;

    View statusView;

    ImageView iconImage;
}
