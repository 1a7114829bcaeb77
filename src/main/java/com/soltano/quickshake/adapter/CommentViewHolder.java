/*
 * Caches the views of one item_comment_list row for CommentAdapter, found once at inflation. The
 * ids are crossed: nickName is bound to the view with id title and title to the view with id
 * task_name, so editing the layout must keep that pairing.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class CommentViewHolder {
    final CommentAdapter adapter;
    CircleImageView avatar;
    TextView nickName;
    TextView title;
    TextView time;
    TextView source;
    TextView content;

    public CommentViewHolder(CommentAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
        this.nickName = (TextView) convertView.findViewById(R.id.title);
        this.title = (TextView) convertView.findViewById(R.id.task_name);
        this.time = (TextView) convertView.findViewById(R.id.time);
        this.content = (TextView) convertView.findViewById(R.id.comment_content);
        this.source = (TextView) convertView.findViewById(R.id.source);
    }
}
