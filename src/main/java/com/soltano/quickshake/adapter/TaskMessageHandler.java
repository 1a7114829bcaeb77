/*
 * Receives the parsed bonus from TaskResponseCallback as message 0 and starts an activity from the
 * adapter's context. A bonus of type 4 opens PuzzleActivity and every other type opens
 * AdvertisementActivity. Both intents carry the same extras: "type" set to 1, the bonus under
 * "model", and the adapter's selectedTaskId under "taskid".
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.PuzzleActivity;
import com.soltano.quickshake.model.http.BonusDetailModel;

class TaskMessageHandler extends Handler {
    private TaskAdapter adapter;

    public TaskMessageHandler(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                // The cast relies on TaskResponseCallback putting a BonusDetailModel in obj for
                // what 0.
                BonusDetailModel bonus = (BonusDetailModel) msg.obj;

                if (bonus.getType() == 4) {
                    Intent intent = new Intent(adapter.context, PuzzleActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("model", bonus);
                    intent.putExtra("taskid", adapter.selectedTaskId);

                    adapter.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(adapter.context, AdvertisementActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("model", bonus);
                    intent.putExtra("taskid", adapter.selectedTaskId);

                    adapter.context.startActivity(intent);
                }
            }
            break;
        }
    }
}
