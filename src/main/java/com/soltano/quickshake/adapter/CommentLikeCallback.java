/*
 * Receives the result of a comment like request and updates the liked comment in place. It reads
 * adapter.pendingPosition to find the comment, raises its praise count, puts the current user's
 * avatar at the front of its praise avatars and refreshes the whole list. A rejection from the
 * server shows the response's msg field, and any exception while handling the response shows a
 * retry toast.
 */
package com.soltano.quickshake.adapter;

import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.ImageUrlModel;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

class CommentLikeCallback implements ResponseListener {
    final CommunityCommentAdapter adapter;

    CommentLikeCallback(CommunityCommentAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onStatus(int status, int requestId) {
        ToastUtil.showError(adapter.context, "HTTP 异常："+status);
    }

    @Override
    public void onResult(boolean success, byte[] data, int requestId) {
        switch (requestId) {
            // Request id 0 is the id that likeComment uses; other ids are ignored.
            case 0:
                try {
                    String response = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(adapter.context, response)) {
                        ToastUtil.showMessage(adapter.context, "点赞成功 ");
                        // praise_count is kept as a string, so it is parsed, incremented and
                        // written back; a non-numeric value throws and ends in the retry toast.
                        int count = Integer.valueOf(adapter.comments.get(adapter.pendingPosition).getPraise_count());
                        adapter.comments.get(adapter.pendingPosition).setPraise_count((count + 1) + "");
                        // The last avatar is dropped before one is added, so a list of five stays
                        // at five: the last avatar goes, then the user's avatar is prepended.
                        if (adapter.comments.get(adapter.pendingPosition).getPraise_arrays().size() >= 5) {
                            adapter.comments.get(adapter.pendingPosition).getPraise_arrays().remove(adapter.comments.get(adapter.pendingPosition).getPraise_arrays().size() - 1);
                        }
                        ImageUrlModel imageUrlModel = new ImageUrlModel();
                        imageUrlModel.setImg_url(AppState.loginUser.getFace_url());
                        adapter.comments.get(adapter.pendingPosition).getPraise_arrays().add(0, imageUrlModel);
                        adapter.notifyDataSetChanged();
                    } else {
                        JSONObject jsonObject = new JSONObject(response);
                        String errorMsg = jsonObject.getString("msg");
                        ToastUtil.showMessage(adapter.context, errorMsg);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(adapter.context, "点赞失败了 请重试 ");
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
