/*
 * Runs on the handler's thread and passes the lists that MyAccountCallback posts to the activity.
 * Codes 0, 1 and 2 go to showCashDetails, showPointDetails and showCharityDetails; any other code
 * is ignored.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.CashDetailModel;
import com.soltano.quickshake.model.http.CharityDetailModel;
import com.soltano.quickshake.model.http.PointDetailModel;

import java.util.ArrayList;

class MyAccountHandler extends Handler {

    private MyAccountActivity activity;

    public MyAccountHandler(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // This unchecked cast relies on the sender putting the matching list type under
                // each code; a mismatch would fail only when an element is used.
                ArrayList<CashDetailModel> cashModels = (ArrayList<CashDetailModel>) msg.obj;
                activity.showCashDetails(cashModels);
                break;
            case 1:
                ArrayList<PointDetailModel> pointModels = (ArrayList<PointDetailModel>) msg.obj;
                activity.showPointDetails(pointModels);
                break;
            case 2:
                ArrayList<CharityDetailModel> charityModels = (ArrayList<CharityDetailModel>) msg.obj;
                activity.showCharityDetails(charityModels);
                break;
        }
    }
}
