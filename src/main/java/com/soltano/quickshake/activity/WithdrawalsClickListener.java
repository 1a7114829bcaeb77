/*
 * Click handler for the withdrawal screen: back finishes it, confirm validates and submits the
 * amount, and btn_withdraw_all opens the record list.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.util.CommonUtil;

class WithdrawalsClickListener implements View.OnClickListener {
    final WithdrawalsActivity activity;

    WithdrawalsClickListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_back_lay:
                activity.finish();
                break;

            case R.id.withdrawals_btn_confirm:
                String amount = activity.amountEdit.getText().toString().trim();
                // The account comes from tipText, which WithdrawalsRequestCallback fills with the
                // bound Alipay account. The limit is withdrawalsModel's cash string parsed as a
                // double. requestWithdrawal runs only when validateWithdrawAmount returns true.
                String account = activity.tipText.getText().toString().trim();
                if (CommonUtil.validateWithdrawAmount(activity, account, amount, Double.valueOf(activity.withdrawalsModel.getCash()))) {
                    activity.requestWithdrawal(amount);
                }
                break;

            case R.id.btn_withdraw_all:
                activity.startActivity(new Intent(activity, WithdrawalsRecordActivity.class));
                break;

        }
    }
}
