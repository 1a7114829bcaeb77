/*
 * Shows the beginner task list: a message with what 0 carries an ArrayList of NewTaskModel, which
 * is wrapped in a new TaskListAdapter and set on activity.taskListView, replacing any earlier
 * adapter.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.adapter.TaskListAdapter;
import com.soltano.quickshake.model.http.NewTaskModel;

import java.util.ArrayList;

class NewTaskHandler extends Handler {

    private NewTaskActivity activity;


    public NewTaskHandler(NewTaskActivity activity){

        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                // This unchecked cast requires the sender to pass an ArrayList, which
                // NewTaskResponseCallback does.
                ArrayList<NewTaskModel> newTaskList = (ArrayList<NewTaskModel>) msg.obj;
                TaskListAdapter adapter = new TaskListAdapter(activity,newTaskList);
                activity.taskListView.setAdapter(adapter);
                break;
        }
    }
}
