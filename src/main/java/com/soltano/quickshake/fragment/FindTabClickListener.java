/*
 * Switches FindFragment's pager to the page of the clicked tab label; clicks on other view ids are
 * ignored.
 */
package com.soltano.quickshake.fragment;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * tv_recommend shows pager page 0 and tv_nearby page 1; FindPageChangeListener then moves the cursor.
 */
class FindTabClickListener implements View.OnClickListener {

    final FindFragment fragment;

    FindTabClickListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.tv_nearby:
                fragment.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
