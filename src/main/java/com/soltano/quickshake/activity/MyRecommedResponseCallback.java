/*
 * Handles the invite screen's network replies by request id: 1 submits a typed code and 2 fetches
 * the user's own code. Both decode the bytes with AppState.charset and let
 * ApiConfig.handleResponse decide whether the body counts as success. A successful submission
 * shows an ActionDialog; a successful fetch stores invite_msg and invite_code on the activity,
 * where the click listener reads them. Each handled path ends by calling dismissDialog.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.ui2.ActionDialog;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

/**
 * 外围类中的 网络请求实现类
 */
 class MyRecommedResponseCallback implements ResponseListener {


    final private MyRecommedActivity activity;

    /**
     * 初始化数据引用类
     * @param activity 外围类引用
     */
    MyRecommedResponseCallback(MyRecommedActivity activity){
        this.activity = activity;
    }

    /**
     *  网络请求 失败回调
     */
    @Override
    public void onStatus(int errorCode, int requestId) {
        // Only a failed fetch of the user's own code (request 2) changes the code text.
        if(requestId == 2){
            activity.codeText.setText("\u83b7\u53d6\u81ea\u8eab\u9080\u8bf7\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
        activity.dismissDialog();
        ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
    }

    /**
     * 网络请求 结果回调
     * @param in 网络返回的数据(字节数组)
     * @param req 请求类型 1、提交邀请码 2、获取自身邀请码
     */
    @Override
    public void onResult(boolean res, byte[] in, int req) {
        Gson gson = new Gson();
        switch (req){
            /*
             * 提交邀请码
             */
            case 1:

                try {
                    // A decoding failure, or any exception from handleResponse or the dialog
                    // setup, lands in the catch below and shows the network-error toast.
                    String src = new String(in, AppState.charset);
                    if(ApiConfig.handleResponse(activity, src)){

                        // The ActionDialog is built once and reused, and is shown again only when
                        // hidden, so repeated successes do not stack dialogs.
                        if(activity.progress == null){
                            activity.progress = new ActionDialog(activity,activity.clickListener);
                            activity.progress.show();

                        }else{
                            if(!activity.progress.isShowing()){

                                activity.progress.show();
                            }
                        }


                    }
                } catch(Exception e){
                    ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                } finally{
                    // finally runs on success, on a false handleResponse and after a caught
                    // exception, so the loading dialog is dismissed on every outcome of request 1.
                    activity.dismissDialog();
                }
                break;
            /*
             * 获取自身邀请码
             */
            case 2:

                try {
                    String src = new String(in, AppState.charset);
                    if(ApiConfig.handleResponse(activity, src)){
                        // The body is parsed again as a JSONObject; a missing key throws
                        // JSONException into the catch, and if only invite_code is missing,
                        // shareText has already been set.
                        JSONObject object = new JSONObject(src);
                        activity.shareText = object.getString("invite_msg");
                        // inviteCode is the user's own invite code. The click listener builds the
                        // share link from it and compares entered codes against it.
                        activity.inviteCode = object.getString("invite_code");
                        activity.codeText.setText(activity.inviteCode);


                    }
                } catch(Exception e){
                    // The same failure text as in onStatus is shown, so a parse error looks like a
                    // network error to the user.
                    activity.codeText.setText("\u83b7\u53d6\u81ea\u8eab\u9080\u8bf7\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                } finally{
                    activity.dismissDialog();
                }
                break;
        }
    }
}
