/*
 * Handles HTTP responses for the withdrawal screen by request id: 0 answers a submitted withdrawal
 * and 1 loads the account data for the form. Both decode with AppState.charset and act only when
 * ApiConfig.handleResponse returns true. Both show the network toast on any exception and close
 * the progress dialog in finally.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.WithdrawalDetialModel;
import com.soltano.quickshake.model.http.WithdrawalsModel;
import com.soltano.quickshake.util.AppState;

class WithdrawalsRequestCallback implements ResponseListener {
    final WithdrawalsActivity activity;

    WithdrawalsRequestCallback(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        activity.dismissDialog();
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] data, int id) {
        switch (id) {
            case 0:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        WithdrawalDetialModel withdrawalDetial = new Gson().fromJson(result, WithdrawalDetialModel.class);
                        ToastUtil.showToast(activity, "申请提现成功");
                        Intent intent = new Intent(activity, WithdrawalsResultActivity.class);
                        intent.putExtra("model", withdrawalDetial);
                        activity.startActivity(intent);
                        // finish follows startActivity, so back from the result screen does not
                        // return to this form.
                        activity.finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;

            case 1:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        Gson gson = new Gson();
                        // withdrawalsModel is the state the confirm listener and text watcher
                        // read, for the cash limit and the ticket count.
                        activity.withdrawalsModel = gson.fromJson(result, WithdrawalsModel.class);
                        activity.balanceText.setText(activity.withdrawalsModel.getCash());
                        // An empty value and the string "null" both count as unbound. In that case
                        // a dialog offers the bind screen instead of filling tipText.
                        if (!TextUtils.isEmpty(activity.withdrawalsModel.getAlipay())
                                && !TextUtils.equals(activity.withdrawalsModel.getAlipay(), "null")) {
                            activity.tipText.setText(activity.withdrawalsModel.getAlipay());
                        } else {
                            // The dialog listener gets this callback, not the activity, and
                            // reaches the activity through this callback's activity field.
                            BindAliPayDialogListener bindAliPayDialogListener = new BindAliPayDialogListener(this);
                            ToastUtil.showMessageDialog(activity, "请先绑定支付宝", bindAliPayDialogListener);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;

        }

    }
}
