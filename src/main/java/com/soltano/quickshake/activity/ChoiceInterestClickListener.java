/*
 * Handles clicks on the interest picker. It reads input and selection from the held
 * ChoiceInterestActivity and hands the work to its methods: save the selected ids, add a typed
 * tag, or fetch another tag set.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.InterestModel;

class ChoiceInterestClickListener implements View.OnClickListener {

    final ChoiceInterestActivity activity;

    ChoiceInterestClickListener(ChoiceInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.interest_back:
                activity.finish();
                break;
            case R.id.tv_save:
                String tags = activity.getSelectedIds();
                activity.editTags(tags);
                break;
            case R.id.btn_add:
                // The typed name is trimmed, so any leading or trailing spaces are removed before
                // the tag is created.
                String tagName = activity.tagInput.getText().toString().trim();
                // The new model is stored on the activity, not kept locally, because the add-tag
                // response later reads this same object, sets its server id, and passes it on.
                activity.tempInterest = new InterestModel();
                activity.tempInterest.setTagname(tagName);
                activity.addTag(tagName);
                break;
            case R.id.tv_change:
                activity.requestTags();
                break;
        }
    }
}
