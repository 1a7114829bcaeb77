/*
 * Handles taps on MyAccountActivity. The main layout finishes the screen, the cash, jifen and
 * charity tabs move the ViewPager to pages 0, 1 and 2, and the title menu opens a DismissDialog.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui2.DismissDialog;

class MyAccountClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_layout:
                activity.finish();
                break;
            case R.id.account_cash_tab:
                // Tab highlighting is done by MyAccountPageChangeListener when the selected page
                // changes, not here.
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.account_jifen_tab:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.account_charity_tab:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.title_menu:
                // A new dialog is built on every tap.
                new DismissDialog(activity).show();
                break;
            default:
                break;
        }
    }
}
