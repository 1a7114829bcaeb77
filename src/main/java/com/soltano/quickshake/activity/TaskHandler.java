/*
 * Fills TaskActivity's three tab lists on the handler's thread from the lists that TaskNetCallback
 * posts. Messages 0, 1 and 2 each carry a raw ArrayList for the first, second or third tab. The
 * list is wrapped in a new TaskAdapter, stored on the activity and set on that tab's list view.
 * Each message therefore replaces the tab's whole adapter instead of adding to it.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.adapter.TaskAdapter;

import java.util.ArrayList;

class TaskHandler extends Handler {
    private TaskActivity activity;

    public TaskHandler(TaskActivity taskactivity) {
        activity = taskactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 0: // '\0'
                ArrayList firstItems = (ArrayList) message.obj;
                activity.firstTabAdapter = new TaskAdapter(activity, firstItems);
                activity.firstList.setAdapter(activity.firstTabAdapter);
                break;

            case 1: // '\001'
                ArrayList secondItems = (ArrayList) message.obj;
                activity.secondTabAdapter = new TaskAdapter(activity, secondItems);
                activity.secondList.setAdapter(activity.secondTabAdapter);
                break;

            case 2: // '\002'
                ArrayList thirdItems = (ArrayList) message.obj;
                activity.thirdTabAdapter = new TaskAdapter(activity, thirdItems);
                activity.thirdList.setAdapter(activity.thirdTabAdapter);
                break;
        }
    }
}
