/*
 * Click listener for NewTaskActivity that closes the activity when main_back_layout is tapped and
 * ignores every other view id.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * 新手任务的 事件监听实现
 */
class NewTaskClickListener implements View.OnClickListener {

    private final NewTaskActivity activity;

    NewTaskClickListener(NewTaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            /*
             *
                返回按钮
             */
            case R.id.main_back_layout:
                activity.finish();
                break;

        }
    }
}
