/*
 * Parses the coupon reply with Gson into a MyCouponsModel, stores its page count in
 * activity.couponCount and passes its array to showCoupons. Only backType 0 is parsed; any other
 * code just stops the spinner. A failed request stops the spinner, dismisses the dialog and shows
 * the network error toast.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyCouponsModel;
import com.soltano.quickshake.util.AppState;
import com.common.util.ToastUtil;

class MyCouponsCallback implements ResponseListener {

    private final MyCouponsActivity activity;

    MyCouponsCallback(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, int backType) {
        activity.swipeRefresh.setRefreshing(false);
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean result, byte[] returnData, int backType) {
        Gson gson = new Gson();
        // The spinner stops on every reply, also a rejected one or one that fails to parse.
        activity.swipeRefresh.setRefreshing(false);
        switch (backType) {
            case 0:
                try {
                    String json = new String(returnData, AppState.charset);
                    // A reply that handleResponse rejects leaves the shown coupons and couponCount
                    // unchanged.
                    if (ApiConfig.handleResponse(activity, json)) {
                        MyCouponsModel model = gson.fromJson(json, MyCouponsModel.class);
                        activity.couponCount = model.getPage_count();
                        activity.showCoupons(model.getArrays());
                    }
                } catch (Exception e) {
                    // Decode and parse errors land here and show the toast, and the coupon list is
                    // left as it was.
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
        }
    }
}
