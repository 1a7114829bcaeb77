/*
 * Holds the area_item_text TextView of one row for AreaListAdapter, found once at inflation and
 * reused through the row's tag.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;

class TextItemViewHolder {
    final AreaListAdapter adapter;
    TextView textView;

    public TextItemViewHolder(AreaListAdapter adapter, View v) {
        this.adapter = adapter;
        this.textView = (TextView) v.findViewById(R.id.area_item_text);
    }
}
