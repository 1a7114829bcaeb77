/*
 * Back button for the area picker: while tabIndex is above zero it moves the pager back one level,
 * and from the first page it closes the activity.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class AreaBackClickListener implements View.OnClickListener {
    final AreaActivity activity;
    
    AreaBackClickListener(AreaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Only iv_back is handled, so clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                if (activity.tabIndex > 0) {
                    //左边不是省
                    activity.tabIndex--;
                    activity.viewPager.setCurrentItem(activity.tabIndex);
                } else {
                    activity.finish();
                }
                
                break;
        }
    }
}
