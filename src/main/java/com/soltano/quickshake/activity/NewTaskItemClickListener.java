/*
 * Opens UserInfoActivity when any row of the task list is tapped; position and id are ignored, so
 * every row leads to the same screen.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 新手任务的 事件监听实现
 */
class NewTaskItemClickListener implements AdapterView.OnItemClickListener {

    final private NewTaskActivity activity;

    NewTaskItemClickListener(NewTaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }

}
