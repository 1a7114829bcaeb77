package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * The three tab labels map to pager pages 0, 1 and 2. Paging through the listener keeps the tab
 * headers in sync.
 */
class RankingClickListener implements View.OnClickListener {

    final RankingListActivity activity;

    RankingClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_left:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.tv_middle:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.tv_right:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }
}
