package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.activity.CommentDetailActivity;
import com.soltano.quickshake.model.http.CommentSimpleModel;

/**
 * Tapping any reply opens the parent comment's detail. The tapped replyPosition is not used; the
 * row comes from the position captured at bind time.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

	private int position = -1;
	final CommunityCommentAdapter adapter;

    public CommentItemClickListener(CommunityCommentAdapter adapter,int position) {
        this.adapter=adapter;
		this.position = position;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
        CommentSimpleModel comment = adapter.comments.get(position);
        Intent intent = new Intent(adapter.context, CommentDetailActivity.class);
        intent.putExtra("model", comment);
        intent.putExtra("commentid", comment.getCommentid());
        intent.putExtra("bonusId", adapter.bonusId);
        intent.putExtra("type", adapter.commentType);

        adapter.context.startActivity(intent);
    }
}
