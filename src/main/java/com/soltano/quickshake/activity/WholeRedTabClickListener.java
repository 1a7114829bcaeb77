/*
 * Tab click handler that uses the clicked view's id as the pager index, so each tab view's id has
 * to equal its page position.
 */
package com.soltano.quickshake.activity;

import android.view.View;

class WholeRedTabClickListener implements View.OnClickListener {
    final WholeRedActivity activity;

    WholeRedTabClickListener(WholeRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentPager.setCurrentItem(v.getId());
        activity.updateTabs();
    }
}
