/*
 * Routes clicks on the ranking screen. The three tab views select pages 0, 1 and 2 of the view
 * pager, and the back layout finishes the activity. Any other id is ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class RankingClickListener implements View.OnClickListener {

    final RankingListActivity activity;

    RankingClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rank_fragment_tab1:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rank_fragment_tab2:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.rank_fragment_tab3:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.main_back_layout:
                activity.finish();
                break;
        }
    }
}
