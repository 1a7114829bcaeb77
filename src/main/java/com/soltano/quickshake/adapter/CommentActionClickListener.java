/*
 * Handles taps on a comment row's action views, using the row position captured when the row was
 * bound. Tapping the row body opens CommentDetailActivity with the comment, its id, the adapter's
 * bonusId and the comment type. The praise view sends a like through the adapter and stores the
 * row in pendingPosition for the like callback. The reply view asks the fragment to show its reply
 * box, and a position of -1 makes every branch do nothing.
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.CommentDetailActivity;
import com.soltano.quickshake.model.http.CommentSimpleModel;

class CommentActionClickListener implements View.OnClickListener {

    final CommunityCommentAdapter adapter;
	private int position = -1;

	public CommentActionClickListener(CommunityCommentAdapter adapter, int position) {
        this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_action_layout:
            case R.id.comment_list:
                if (position != -1) {
                    // ignore repeated taps within 1.5 seconds
                    long currentTime = System.currentTimeMillis();
                    // The throttle state lives on the adapter, so all rows share it: a tap on any
                    // row within 1500 ms of the last accepted one is dropped. Because
                    // lastClickTime starts at 0, the first tap always passes.
                    if (!adapter.isClicking && (currentTime - adapter.lastClickTime > 1500)) {
                        adapter.lastClickTime = currentTime;
                        adapter.isClicking = true;
                        CommentSimpleModel comment = adapter.comments.get(position);
                        Intent intent = new Intent(adapter.context, CommentDetailActivity.class);
                        intent.putExtra("model", comment);
                        intent.putExtra("commentid", comment.getCommentid());
                        intent.putExtra("bonusId", adapter.bonusId);
                        intent.putExtra("type", adapter.commentType);
                        adapter.isClicking = false;
                        adapter.context.startActivity(intent);
                    }
                }

                break;
            case R.id.praise_layout:
                if (position != -1) {
                    adapter.likeComment(position);
                    adapter.pendingPosition = position;
                }
                break;

            case R.id.comment_layout:
                if (position != -1) {
                    adapter.fragment.showReplyBox(position);
                }
                break;

            default:
                break;
        }
    }
}
