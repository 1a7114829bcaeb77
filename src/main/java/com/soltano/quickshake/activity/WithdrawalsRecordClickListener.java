/*
 * Back-button handler for the withdrawal record screen: a tap on in_back_lay finishes the
 * activity, and the switch ignores any other view.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class WithdrawalsRecordClickListener implements View.OnClickListener {
    final WithdrawalsRecordActivity activity;

    WithdrawalsRecordClickListener(WithdrawalsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_back_lay:
                activity.finish();
                break;

        }
    }
}
