/*
 * Opens CommentDetailActivity for a tapped comment in ShopDetailActivity's list. It passes the
 * comment, its id, the adapter type, and the id of the bonus or task the comment belongs to,
 * chosen by activity.type.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.model.http.CommentSimpleModel;

class ShopCommentItemClickListener implements AdapterView.OnItemClickListener {

    final ShopDetailActivity activity;

    ShopCommentItemClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the adapter is read at position minus one. For example,
        // tapping position 3 opens adapter item 2.
        if (position > 0) {

            // The progress dialog is shown and dismissed within this same call, before the new
            // screen starts.
            activity.showDialog(activity);
            CommentSimpleModel model = (CommentSimpleModel) activity.commentAdapter.getItem(position - 1);

            Intent intent = new Intent(activity, CommentDetailActivity.class);

            // Type 0 sends bonusId and type 1 sends taskId. Any other type sends neither.
            switch (activity.type) {
                case 0:
                    intent.putExtra("bonusId", activity.bonusId);
                    break;

                case 1:
                    intent.putExtra("taskId", activity.taskId);
                    break;
            }
            intent.putExtra("model", model);
            intent.putExtra("commentid", model.getCommentid());
            intent.putExtra("type", activity.commentAdapter.getType());
            activity.dismissDialog();
            activity.startActivity(intent);
        }

    }
}
