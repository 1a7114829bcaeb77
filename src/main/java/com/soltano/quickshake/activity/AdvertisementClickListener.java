/*
 * Routes taps on the advertisement screen's back button and puzzle keyboard to the
 * AdvertisementActivity that holds all the state. Letter keys pass their current button label to
 * inputChar. The delete key clears the last filled answer slot itself by stepping answerIndex
 * back.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class AdvertisementClickListener implements View.OnClickListener {
    /**
     * The activity whose views and answer state every tap reads and changes; it is set once in the
     * constructor.
     */
    final AdvertisementActivity activity;

    AdvertisementClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one instance can be shared by all keys; any id not listed
        // falls to default and is ignored.
        switch (v.getId()) {
            case R.id.layout_back:
                activity.finish();
                break;
            case R.id.poetry_key_1:
                // The label is read at tap time, so relabelling a button changes what it enters
                // without registering the listener again.
                activity.inputChar(activity.keyButton1.getText().toString());
                break;
            case R.id.poetry_key_2:
                activity.inputChar(activity.keyButton2.getText().toString());
                break;
            case R.id.poetry_key_3:
                activity.inputChar(activity.keyButton3.getText().toString());
                break;
            case R.id.poetry_key_4:
                activity.inputChar(activity.keyButton4.getText().toString());
                break;
            case R.id.poetry_key_5:
                activity.inputChar(activity.keyButton5.getText().toString());
                break;
            case R.id.poetry_key_delete:
                // The guard keeps answerIndex from going below zero. With answerIndex 2, slot 1 is
                // blanked and the index becomes 1, so it points at the cleared slot again.
                if (activity.answerIndex > 0) {
                    activity.answerViews.get(activity.answerIndex - 1).setText("");
                    activity.answerIndex--;
                }
                break;
            case R.id.poetry_key_7:
                activity.inputChar(activity.keyButton7.getText().toString());
                break;
            case R.id.poetry_key_8:
                activity.inputChar(activity.keyButton8.getText().toString());
                break;
            case R.id.poetry_key_9:
                activity.inputChar(activity.keyButton9.getText().toString());
                break;
            case R.id.poetry_key_10:
                activity.inputChar(activity.keyButton10.getText().toString());
                break;
            case R.id.poetry_key_11:
                activity.inputChar(activity.keyButton11.getText().toString());
                break;
            case R.id.poetry_key_12:
                activity.inputChar(activity.keyButton12.getText().toString());
                break;
            default:
                break;
        }
    }
}
