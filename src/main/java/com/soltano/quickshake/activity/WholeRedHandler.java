/*
 * Main-thread handler for the red-packet screen. Message 0 carries the bonus list built by
 * WholeRedRequestCallback and installs it as a new adapter on the current page's ListView.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.soltano.quickshake.adapter.BonusListAdapter;
import com.soltano.quickshake.model.http.BonusListModel;

import java.util.ArrayList;

class WholeRedHandler extends Handler {
    private WholeRedActivity activity;

    public WholeRedHandler(WholeRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                ArrayList<BonusListModel> bonusList = (ArrayList<BonusListModel>) msg.obj;
                // The page comes from selectedIndex at the time the message is handled, not when
                // the request was sent. Each message replaces the previous adapter.
                BonusListAdapter bonusListAdapter = new BonusListAdapter(activity, bonusList);
                ((ListView) activity.pageViews.get(activity.selectedIndex)).setAdapter(bonusListAdapter);
            }
            break;

        }
    }

}
