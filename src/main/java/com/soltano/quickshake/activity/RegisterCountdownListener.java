/*
 * When the verification-code countdown ends, re-enables countDownButton and restores its normal
 * background and text color, so another code can be requested.
 */
package com.soltano.quickshake.activity;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CountdownListener;

class RegisterCountdownListener implements CountdownListener{
    final RegisterActivity activity;

    RegisterCountdownListener(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countDownButton.setEnabled(true);
        activity.countDownButton
                .setBackgroundResource(R.mipmap.verify_normal);
        activity.countDownButton.setTextColor(activity.getResources().getColor(
                R.color.verify_normal));
    }
}
