/*
 * Maps taps on MainActivity's tab bar layouts to switchTab indexes 0 to 4; clicks from any other
 * view id are ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home_layout:
                activity.switchTab(0);
                break;
            case R.id.tab_find_layout:
                activity.switchTab(1);
                break;
            case R.id.tab_shake_layout:
                activity.switchTab(2);
                break;
            case R.id.tab_community_layout:
                activity.switchTab(3);
                break;
            case R.id.tab_home_layout_top:
                activity.switchTab(4);
                // Only index 4 also hides the unread dot, which MainMessageCountCallback makes
                // visible while the my fragment is not showing.
                activity.tabTitleText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
