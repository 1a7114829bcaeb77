package com.soltano.quickshake.fragment;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * list_tab shows pager page 0 and map_tab page 1; FindPageChangeListener then moves the cursor.
 */
class FindTabClickListener implements View.OnClickListener {

    final FindFragment fragment;

    FindTabClickListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_tab:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.map_tab:
                fragment.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
