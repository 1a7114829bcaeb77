/*
 * Holds the content TextView of one reply row, found once at inflation and reused through the
 * row's tag.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;

class ReplyViewHolder {
    final ReplyAdapter adapter;
    TextView contentView;

    public ReplyViewHolder(ReplyAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.contentView = (TextView) convertView.findViewById(R.id.content);
    }
}
