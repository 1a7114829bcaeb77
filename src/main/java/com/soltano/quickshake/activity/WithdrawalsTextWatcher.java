/*
 * Restyles the withdrawal form after each edit of the amount. The parsed value picks the fee text,
 * whether the ticket spinner replaces the title, and whether the confirm button looks active or
 * grey. Empty text leaves everything as it was.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.soltano.quickshake.R;

class WithdrawalsTextWatcher implements TextWatcher {
    final WithdrawalsActivity activity;

    WithdrawalsTextWatcher(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.amountEdit.getText().toString())) {
            double amount;
            try {
                amount = Double.valueOf(activity.amountEdit.getText().toString());
            } catch (NumberFormatException e) {
                // Part of a number, such as a lone ".", leaves the state as it was too.
                return;
            }
            // From 50 up, the fee text reads zero and the spinner is made visible only when
            // getTicket_num is above zero. useTicket keeps whatever the spinner chose.
            if (amount >= 50) {
                if (activity.withdrawalsModel.getTicket_num() > 0) {
                    activity.typeSpinner.setVisibility(View.VISIBLE);
                    activity.titleText.setVisibility(View.GONE);
                }
                activity.ruleText.setText("提现手续费0元");
                activity.confirmButton.setBackgroundResource(R.drawable.s_big_color_button_bg);
                activity.confirmButton.setTextColor(Color.WHITE);
            } else if (amount >= 20) {
                activity.useTicket = false;
                activity.typeSpinner.setVisibility(View.GONE);
                activity.titleText.setVisibility(View.VISIBLE);
                activity.ruleText.setText("提现手续费2元");
                activity.confirmButton.setBackgroundResource(R.drawable.s_big_color_button_bg);
                activity.confirmButton.setTextColor(Color.WHITE);
            } else {
                activity.useTicket = false;
                activity.typeSpinner.setVisibility(View.GONE);
                activity.titleText.setVisibility(View.VISIBLE);
                activity.ruleText.setText("提现手续费2元");
                activity.confirmButton.setBackgroundResource(R.drawable.s_big_color_button_grey_bg);
                activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.grey));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
