/*
 * Opens CommentDetailActivity for a tapped comment row on the shake screen, passing the comment
 * model, its comment id, the activity's bonusId and the adapter's type.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.model.http.CommentSimpleModel;

class ShakeItemClickListener implements AdapterView.OnItemClickListener{
    final ShakeActivity activity;

    ShakeItemClickListener(ShakeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position 0 is the list header
        if (position > 0) {
            // The loading dialog is shown and dismissed within this same call, before the new
            // screen starts.
            activity.showDialog(activity);
            // Adapter positions are one lower than list positions because of the header, so
            // tapping position 3 reads adapter item 2.
            CommentSimpleModel model = (CommentSimpleModel) activity.commentAdapter
                    .getItem(position - 1);
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("commentid", model.getCommentid());
            intent.putExtra("bonusId", activity.bonusId);
            intent.putExtra("type", activity.commentAdapter.getType());
            activity.dismissDialog();
            activity.startActivity(intent);
        }
    }
}
