/*
 * Handles clicks on the comment detail screen. Back closes the screen, and the send button posts
 * the reply text through the activity when that text is not blank.
 */
package com.soltano.quickshake.activity;

import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;

class CommentDetailClickListener implements View.OnClickListener {

    final CommentDetailActivity activity;

    CommentDetailClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.in_back_lay:
                activity.finish();
                break;
            case R.id.tv_send_reply:
                // Trimming makes input that is only whitespace count as empty, so it shows the
                // toast instead of sending a request.
                String replyContent = activity.replyInput.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    activity.sendReply(replyContent);
                } else {
                    ToastUtil.show(activity, "回复内容不能为空");
                }

                break;
        }
    }
}
