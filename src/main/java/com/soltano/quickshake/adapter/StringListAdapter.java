/*
 * Shows plain strings, one per row, using the TextView with id text in item_string_layout. Rows
 * are recycled through the holder kept in the view tag. On every bind the row is forced to match
 * its parent's width and to a fixed height of 40 dp in pixels, so text length never changes row
 * height.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.soltano.quickshake.R;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_string_layout, null);
            holder = new StringViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        holder.textView.setText(this.items.get(position));
        int height = DensityUtils.dip2px(this.context, 40);
        // The params are set on each bind rather than only at inflation, so recycled rows keep the
        // fixed height too. AbsListView.LayoutParams is the type a list expects for its child
        // rows.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        return convertView;
    }
}
