/*
 * Applies parsed interest results to the picker screen. It switches on the message's what code: 0
 * merges tags into the selected set, 1 replaces the full tag set, and 2 commits a newly created
 * tag. Each case rebuilds or updates the activity's lists and flow layouts.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.InterestModel;

import java.util.ArrayList;

class ChoiceInterestHandler extends Handler {

    ChoiceInterestActivity activity;

    public ChoiceInterestHandler(ChoiceInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                // The unchecked cast holds because the response callback only sends an ArrayList
                // of InterestModel with codes 0 and 1.
                ArrayList<InterestModel> interests = (ArrayList<InterestModel>) msg.obj;
                // Selected interests are appended, not cleared, while the adapter below is built
                // only from the names in this message.
                activity.selectedInterests.addAll(interests);
                ArrayList<String> tagNames = new ArrayList<>();
                for (int i = 0; i < interests.size(); i++) {
                    tagNames.add(interests.get(i).getTagname());
                }

                activity.selectedTagAdapter = activity.createTagAdapter(tagNames);
                activity.selectedTagLayout.setAdapter(activity.selectedTagAdapter);
                break;
            }
            case 1: {
                ArrayList<InterestModel> interests = (ArrayList<InterestModel>) msg.obj;
                // Clearing first makes each tag-change response swap the whole set instead of
                // growing it.
                activity.interests.clear();
                activity.interests.addAll(interests);
                ArrayList<String> tags = new ArrayList<>();
                for (int i = 0; i < interests.size(); i++) {
                    tags.add(interests.get(i).getTagname());
                }

                // The adapter gets this handler so it can reach the activity for inflation and the
                // parent layout.
                activity.tagAdapter = new TagFlowAdapter(this, tags);
                activity.allTagLayout.setAdapter(activity.tagAdapter);
                break;
            }
            case 2:
                // Code 2 arrives only after the server has assigned an id, so the input is cleared
                // only once the tag exists.
                activity.addInterest(activity.tempInterest);

                activity.tagInput.setText("");
                break;
        }
    }
}
