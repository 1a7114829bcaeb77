/*
 * Routes clicks on the comment screen: tv_reply opens PostActivity, btn_reply opens
 * RankingListActivity, and btn_comment sends the trimmed input through sendComment or shows an
 * empty-text toast.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.PostActivity;
import com.soltano.quickshake.activity.RankingListActivity;
import com.soltano.quickshake.util.CommonUtil;

class CommunityReplyClickListener implements View.OnClickListener {

    final CommunityReplyFragment fragment;

    CommunityReplyClickListener(CommunityReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // tv_reply and btn_comment need a login check or non-empty text; the ranking list opens
        // without either.
        switch (v.getId()) {
            case R.id.tv_reply:
                // Only a true result from checkLogin opens PostActivity; on false this listener
                // does nothing more.
                if (CommonUtil.checkLogin(fragment.getActivity())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), PostActivity.class));
                }
                break;
            case R.id.btn_reply:
                fragment.startActivity(new Intent(fragment.getActivity(), RankingListActivity.class));
                break;
            case R.id.btn_comment:
                // Trimming first means input made only of spaces counts as empty and is rejected;
                // for example, "  " becomes "".
                String comment = fragment.commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    fragment.sendComment(comment);
                } else {
                    ToastUtil.showMessage(fragment.getActivity(), "回复内容不能为空");
                }
                break;
            default:
                break;
        }
    }
}
