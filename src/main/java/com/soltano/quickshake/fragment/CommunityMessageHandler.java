/*
 * Delivers parsed comment pages to CommunityReplyFragment on the handler's thread: code 0 passes a
 * first page to showComments and code 2 passes a later page to appendComments, and both stop the
 * pull-to-refresh spinner.
 */
package com.soltano.quickshake.fragment;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.CommentListModel;

class CommunityMessageHandler extends Handler {
    private CommunityReplyFragment fragment;

    public CommunityMessageHandler(CommunityReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 0 and 2 match the request codes CommunityRequestCallback passes to
        // sendHandlerMessage; its reply result, code 1, is never posted here.
        switch (msg.what) {
            case 0:  //第一次刷新
                // msg.obj must be a CommentListModel, or the cast throws ClassCastException.
                CommentListModel firstPage = (CommentListModel) msg.obj;
                fragment.showComments(firstPage.getTalk_arrays());
                //关闭刷新
                fragment.refreshLayout.setRefreshing(false);
                break;
            case 2:  //加载更多
                CommentListModel nextPage = (CommentListModel) msg.obj;
                fragment.appendComments(nextPage.getTalk_arrays());
                //关闭刷新
                fragment.refreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
