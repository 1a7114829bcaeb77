/*
 * Removes one selected interest tag by its fixed position, but only while the picker is in edit
 * mode.
 */
package com.soltano.quickshake.activity;

import android.view.View;

class InterestTagRemoveListener implements View.OnClickListener {

    final int position;
    final InterestTagAdapter adapter;

    InterestTagRemoveListener(InterestTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isEditing) {
            // The same index is removed from the model list and from the adapter so the two stay
            // aligned.
            adapter.activity.selectedInterests.remove(position);
            ((InterestTagAdapter) adapter.activity.selectedTagAdapter).removeItem(position);
        }
    }
}
