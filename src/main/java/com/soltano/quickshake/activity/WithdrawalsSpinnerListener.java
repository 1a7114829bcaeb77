/*
 * Maps the ticket spinner's selection onto activity.useTicket: position 0 sets it true and
 * position 1 sets it false. Any other position, or clearing the selection, leaves it unchanged.
 */
package com.soltano.quickshake.activity;

import android.view.View;
import android.widget.AdapterView;

class WithdrawalsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final WithdrawalsActivity activity;

    WithdrawalsSpinnerListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.useTicket = true;
                break;

            case 1:
                activity.useTicket = false;
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
