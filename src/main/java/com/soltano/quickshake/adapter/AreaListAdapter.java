/*
 * Binds a list of AreaModel entries to single-line rows, one row per list element. getView
 * inflates a row only when no recycled view is offered, keeps its holder in the view tag, then
 * sets the area name and a fixed row height on each bind.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.AreaModel;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

/**
 * <p/>
 * 区域列表adapter
 */
public class AreaListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private ArrayList<AreaModel> areas;

    public AreaListAdapter(Context context, ArrayList<AreaModel> models) {

        this.context = context;

        areas = models;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        TextItemViewHolder holder;

        if (convertView == null) {

            // Inflated with no parent, so the root's XML layout params are not kept; the height
            // set below supplies them.
            view = LayoutInflater.from(context).inflate(R.layout.listview_area_item, null);
            holder = new TextItemViewHolder(this, view);
            view.setTag(holder);
        } else {

            view = convertView;
            holder = (TextItemViewHolder) view.getTag();
        }

        holder.textView.setText(areas.get(position).getName());

        int height = DensityUtils.dip2px(context, 50.0F);

        // Applied on every bind, new or recycled, so each row gets the height DensityUtils.dip2px
        // returns for 50.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return view;
    }
}
