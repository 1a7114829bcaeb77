/*
 * Caches the views of one comment row, found once by id in the item_comment layout so
 * CommunityCommentAdapter can rebind them for each comment. Some fields are named differently from
 * their ids: avatar is icon_image, and detailLayout is comment_action_layout, the id that
 * CommentActionClickListener matches to open the comment detail. praiseLayout and commentLayout
 * are the like and reply controls, which the adapter hides when the comment type is 1.
 * praiseContainer holds the liker avatars and the count badge, commentList holds the replies and
 * imageGrid holds the images.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class CommunityCommentViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatar;
    TextView nickNameText;
    TextView titleText;
    TextView timeText;
    TextView contentText;
    LinearLayout praiseLayout;
    TextView sourceText;
    ListView commentList;
    LinearLayout praiseContainer;
    GridView imageGrid;
    LinearLayout detailLayout;
    LinearLayout commentLayout;


    final CommunityCommentAdapter adapter;

    public CommunityCommentViewHolder(CommunityCommentAdapter adapter,View view) {
        super(view);

        this.adapter=adapter;

        avatar = (CircleImageView) view.findViewById(R.id.icon_image);
        nickNameText = (TextView) view.findViewById(R.id.nickname_text);
        titleText = (TextView) view.findViewById(R.id.title_text);
        timeText = (TextView) view.findViewById(R.id.time_text);
        contentText = (TextView) view.findViewById(R.id.content_text);
        praiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);
        sourceText = (TextView) view.findViewById(R.id.source_text);
        commentList = (ListView) view.findViewById(R.id.comment_list);
        praiseContainer = (LinearLayout) view.findViewById(R.id.praise_container);
        imageGrid = (GridView) view.findViewById(R.id.image_grid);
        detailLayout = (LinearLayout) view.findViewById(R.id.comment_action_layout);
        commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
    }
}
