/*
 * Chooses who a reply is aimed at from the tapped list row, storing the index on the activity and
 * showing the replied user's nickname as the input hint.
 */
package com.soltano.quickshake.activity;

import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.model.http.ReplySimpleModel;

class CommentDetailItemClickListener implements AdapterView.OnItemClickListener {

    final CommentDetailActivity activity;

    CommentDetailItemClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List position 0 is not a reply row, so positions shift down by one: tapping row 3
        // selects adapter item 2. A value of -1 means there is no reply target.
        if (position > 0) {
            activity.replyPosition = position - 1;
            ReplySimpleModel replySimpleModel = (ReplySimpleModel) activity.commentAdapter.getItem(activity.replyPosition);
            activity.replyInput.setHint("回复：" + replySimpleModel.getNick_name());
        } else {
            activity.replyPosition = -1;
            activity.replyInput.setHint("");
        }
    }
}
