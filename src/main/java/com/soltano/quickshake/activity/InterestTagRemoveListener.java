package com.soltano.quickshake.activity;

import android.view.View;

class InterestTagRemoveListener implements View.OnClickListener {

    final int position;
    final InterestTagAdapter holder;

    InterestTagRemoveListener(InterestTagAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal only works in edit mode. The model list and the adapter are both updated at the
        // same position so they stay aligned.
        if (holder.activity.isEditing) {
            holder.activity.selectedInterests.remove(position);
            ((InterestTagAdapter) holder.activity.selectedTagAdapter).removeItem(position);
        }
    }
}
