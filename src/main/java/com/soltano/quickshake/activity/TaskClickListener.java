package com.soltano.quickshake.activity;

import android.view.View;

/**
 * The three tab ids select pages 0, 1 and 2; the back id closes the activity.
 */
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

            case 2131558636:
                activity.viewPager.setCurrentItem(0);
                break;

            case 2131558637:
                activity.viewPager.setCurrentItem(1);
                break;

            case 2131558639:
                activity.viewPager.setCurrentItem(2);
                break;

            case 2131558501:
                activity.finish();
                break;
        }
    }
}
