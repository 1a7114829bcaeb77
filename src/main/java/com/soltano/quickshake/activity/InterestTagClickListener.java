/*
 * Adds the interest at the tapped position of activity.interests through addInterest and returns
 * true to mark the click handled.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class InterestTagClickListener implements TagFlowLayout.OnTagClickListener {
    
    final ChoiceInterestActivity activity;
    
    InterestTagClickListener(ChoiceInterestActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        activity.addInterest(activity.interests.get(position));
        return true;
    }
}
