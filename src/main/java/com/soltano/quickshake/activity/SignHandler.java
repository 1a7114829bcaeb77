/*
 * Applies sign-in data to SignActivity's views on the handler's thread. Message 1 carries a
 * SignModel that SignNetCallback posts. Message 2 is posted by SignHideTask and hides the score
 * title view. Other codes are ignored.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.SignModel;
import com.soltano.quickshake.util.AppState;

import java.util.Calendar;

class SignHandler extends Handler {
    private SignActivity activity;

    public SignHandler(SignActivity signactivity) {
        activity = signactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 1: // '\001'
                SignModel signmodel = (SignModel) message.obj;
                // If today is already in the signed days, the button is disabled.
                if (signmodel.getSign_arrays().contains(Integer.valueOf(AppState.calendar.get(Calendar.DAY_OF_MONTH)))) {
                    activity.signButton.setBackgroundResource(R.mipmap.signed);
                    activity.signButton.setClickable(false);
                }
                // The label wraps the model's score in fixed text on both sides.
                activity.signCountView.setText((new StringBuilder()).append("\u7B7E\u5230\u53EF\u4EE5\u83B7\u5F97").append(signmodel.getScore()).append("\u4E2A\u79EF\u5206").toString());
                // The calendar view gets the whole list of signed days, whether or not today is in
                // it.
                activity.calendarView.setList(signmodel.getSign_arrays());
                break;

            case 2: // '\002'
                activity.titleView.setVisibility(View.GONE);
                break;
        }
    }
}
