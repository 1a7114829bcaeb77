/*
 * Handles taps on a task row's action layout for the position fixed at bind time. Only a task with
 * status 2 stores its id on the adapter and requests its detail. Any other status shows a toast
 * saying the task is not in progress.
 */
package com.soltano.quickshake.adapter;

import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.TaskModel;

class TaskClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    private int position = -1;

    public TaskClickListener(TaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The constructor always overwrites the -1 default, so this guard matters only if that
        // default survives.
        if (position == -1) {
            return;
        }

        // Clicks from any view other than action_layout are ignored.
        switch (v.getId()) {
            case R.id.action_layout: {
                // The task is looked up at tap time, not at bind time.
                TaskModel task = adapter.tasks.get(position);

                if (task.getStatus() == 2) {
                    adapter.selectedTaskId = task.getTaskid();
                    adapter.requestTaskDetail(task);
                } else {
                    ToastUtil.showTip(adapter.context, "当前任务不是进行中");
                }
            }
            break;
        }
    }
}
