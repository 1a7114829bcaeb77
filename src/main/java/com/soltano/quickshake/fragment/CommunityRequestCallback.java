/*
 * Turns the comment screen's network results into fragment updates. Code 0 loads the first comment
 * page and code 2 the next page. Both store the returned page count in pageCount and post the
 * model to the fragment's handler, where CommunityMessageHandler shows or appends it. Code 1 is
 * the result of posting a reply and updates the selected comment in place. Every onResult case and
 * onStatus close the loading dialog.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentListModel;
import com.soltano.quickshake.model.http.ReplySimpleModel;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;

import org.json.JSONObject;

class CommunityRequestCallback implements ResponseListener {

    final CommunityReplyFragment fragment;

    CommunityRequestCallback(CommunityReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        // Runs for a failed request of any code and only closes the dialog and shows the network
        // toast, so a spinner turned on by CommunityRefreshListener is not stopped here.
        fragment.dismissLoadingDialog();
        ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean isSuccess, byte[] response, int requestCode) {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:  //无条件刷新第一页数据
                try {
                    // The body is decoded with AppState.charset before parsing; a decode or Gson
                    // failure lands in the catch, which shows the network toast.
                    String res = new String(response, AppState.charset);
                    // Only a response that handleResponse accepts updates pageCount and is
                    // handed to the handler; otherwise the list stays as it was.
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        CommentListModel model = gson.fromJson(res, CommentListModel.class);
                        // pageCount is the total that CommunityReplyScrollListener compares page
                        // against to decide whether another page exists.
                        fragment.pageCount = model.getPage_count();
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
                } finally {
                    fragment.dismissLoadingDialog();
                }
                break;
            case 1:  //回复回复
                try {
                    String res = new String(response, AppState.charset);
                    JSONObject result = new JSONObject(res);
                    // getInt and getString throw when code or msg is absent, which leads to the
                    // network toast rather than the server's message.
                    int code = result.getInt("code");
                    String msg = result.getString("msg");
                    if (code == 1) {
                        ToastUtil.showMessage(fragment.getActivity(), "回复成功");
                        // selectedComment, selectedPosition and pendingComment are read here, so
                        // they must already describe the comment being answered and the text that
                        // was sent.
                        ArrayList<ReplySimpleModel> replyList = fragment.selectedComment.getComment_arrays();
                        // The new reply goes to the front, and a list of three or more drops its
                        // last entry first: [a, b, c] becomes [new, a, b], while [a] becomes [new,
                        // a].
                        if (replyList.size() < 3) {
                            replyList.add(0, new ReplySimpleModel(AppState.loginUser.getNick_name(),
                                    "", fragment.pendingComment, ""));
                        } else {
                            replyList.remove(replyList.size() - 1);
                            replyList.add(0, new ReplySimpleModel(AppState.loginUser.getNick_name(),
                                    "", fragment.pendingComment, ""));
                        }
                        fragment.selectedComment.setComment_arrays(replyList);
                        fragment.adapter.updateComment(fragment.selectedComment, fragment.selectedPosition);   //改变回复状态
                        //隐藏键盘
                        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        fragment.commentInput.setText("");
                        fragment.commentInput.setHint("");
                    } else if (code == 215) {   //请完善个人信息后，再发布回复
                        ToastUtil.showMessage(fragment.getActivity(), "请完善个人信息后，再发表回复");
                        fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
                    } else {   //提示错误消息
                        // The toast runs the code and msg together; for example, 300 and "fail"
                        // give "300fail".
                        ToastUtil.showError(fragment.getActivity(), code + msg);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
                    e.printStackTrace();
                } finally {
                    fragment.dismissLoadingDialog();
                }
                break;
            case 2:   //唯一请求更多的  分页加载数据
                try {
                    String res = new String(response, AppState.charset);
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        CommentListModel model = gson.fromJson(res, CommentListModel.class);
                        //刷新分页数
                        fragment.pageCount = model.getPage_count();
                        // This case matches code 0 except for the code passed on, which makes the
                        // handler call appendComments instead of showComments.
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
                } finally {
                    fragment.dismissLoadingDialog();
                }
                break;
            default:
                break;
        }
    }
}
