/*
 * Opens a DismissDialog on the adapter's context when the donate button is tapped; clicks from any
 * other view id are ignored.
 */
package com.soltano.quickshake.adapter;

import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui2.DismissDialog;

class DonateClickListener implements View.OnClickListener {
    final CharityAdapter adapter;

    DonateClickListener(CharityAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_button:
                // Each tap builds a new dialog.
                new DismissDialog(adapter.context).show();
                break;

            default:
                break;
        }
    }
}
