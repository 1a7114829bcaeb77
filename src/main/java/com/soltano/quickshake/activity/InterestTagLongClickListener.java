/*
 * A long press on a tag sets activity.isEditing and redraws the selected tags so each shows its
 * delete icon; returning true consumes the press.
 */
package com.soltano.quickshake.activity;

import android.view.View;

class InterestTagLongClickListener implements View.OnLongClickListener {
    
    final InterestTagAdapter adapter;
    
    
    InterestTagLongClickListener(InterestTagAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public boolean onLongClick(View v) {
        this.adapter.activity.isEditing = true;
        this.adapter.activity.selectedTagAdapter.notifyDataChanged();
        return true;
    }
}
