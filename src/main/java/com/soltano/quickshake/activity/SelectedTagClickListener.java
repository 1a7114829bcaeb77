/*
 * Removes a tapped selected tag only while editing: the entry at that position is dropped from
 * activity.selectedInterests and through the adapter's removeItem, which redraws. Outside editing,
 * taps are consumed and ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SelectedTagClickListener implements TagFlowLayout.OnTagClickListener {
    
    final ChoiceInterestActivity activity;
    
    SelectedTagClickListener(ChoiceInterestActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (activity.isEditing) {
            activity.selectedInterests.remove(position);
            ((InterestTagAdapter) activity.selectedTagAdapter).removeItem(position);
        }
        return true;
    }
}
