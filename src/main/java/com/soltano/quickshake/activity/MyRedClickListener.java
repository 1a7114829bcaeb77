/*
 * Click listener for MyRedActivity that only handles the main_layout view, which closes the
 * activity; clicks on any other view id do nothing.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * 外围类的 事件监听实现
 */
class MyRedClickListener implements View.OnClickListener {

    private final MyRedActivity activity;

    MyRedClickListener(MyRedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            /*
             *
                返回按钮
             */
            case R.id.main_layout:
                activity.finish();
                break;
        }
    }
}
