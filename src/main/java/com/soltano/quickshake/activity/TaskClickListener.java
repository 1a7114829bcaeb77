/*
 * Handles clicks for TaskActivity. The left, middle and right tabs move the view pager to pages 0,
 * 1 and 2. The back layout finishes the activity, and any other view id is ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class TaskClickListener implements android.view.View.OnClickListener {
    final TaskActivity activity;

    TaskClickListener(TaskActivity taskactivity) {
        activity = taskactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.task_tab_left:
                activity.viewPager.setCurrentItem(0);
                break;

            case R.id.task_tab_middle:
                activity.viewPager.setCurrentItem(1);
                break;

            case R.id.task_tab_right:
                activity.viewPager.setCurrentItem(2);
                break;

            case R.id.layout_back:
                activity.finish();
                break;
        }
    }
}
