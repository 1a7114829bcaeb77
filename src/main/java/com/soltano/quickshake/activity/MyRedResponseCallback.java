/*
 * Handles the red-list screen's network replies, where request 0 fetches a page of the list. A
 * successful body is parsed by Gson into MyRedModel, stored on the activity and posted as message
 * 0 to activity.handler for display. Failures stop the refresh spinner and show an error toast.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.MyRedModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

/**
 * 外围类中的 网络请求实现类
 */
 class MyRedResponseCallback implements ResponseListener {


    final private MyRedActivity activity;

    /**
     * 初始化数据引用类
     * @param activity 外围类引用
     */
    MyRedResponseCallback(MyRedActivity activity){
        this.activity = activity;
    }

    /**
     *  网络请求 失败回调
     */
    @Override
    public void onStatus(int errorCode, int requestId) {
        // A failed request of any id stops both the loading dialog and the swipe spinner, so a
        // refresh started by MyRedRefreshListener does not keep spinning.
        activity.dismissDialog();
        activity.swipeRefresh.setRefreshing(false);
        ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
    }

    /**
     * 网络请求 结果回调
     * @param in 网络返回的数据(字节数组)
     * @param req 请求类型 0、获取红包列表
     */
    @Override
    public void onResult(boolean res, byte[] in, int req) {
        Gson gson = new Gson();
        switch (req){
            /*
             * 获取红包列表的信息
             */
            case 0:

                try {
                    String src = new String(in, AppState.charset);
                    if(ApiConfig.handleResponse(activity, src)){

                        activity.redModel = gson.fromJson(src, MyRedModel.class);
                        // The model is not displayed here but passed through the handler, so
                        // showRedList runs on the handler's thread instead of this callback's.
                        activity.sendMessage(0, activity.redModel,activity.handler);

                    }
                } catch(Exception e){
                    activity.swipeRefresh.setRefreshing(false);
                    ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                } finally{
                    activity.dismissDialog();
                }
                break;

        }
    }
}
