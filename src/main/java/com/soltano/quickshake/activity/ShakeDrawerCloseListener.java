/*
 * When the shop drawer closes, resets the shake screen's header title, switches the handle back to
 * the up-arrow image, and shows again the shop title that the open listener hides.
 */
package com.soltano.quickshake.activity;

import android.view.View;
import android.widget.SlidingDrawer;

import com.soltano.quickshake.R;

class ShakeDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final ShakeActivity activity;
    //REGION Init
        /*Constructor*/
    ShakeDrawerCloseListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onDrawerClosed() {
        activity.titleText.setText("摇一摇");
        activity.handleImage.setImageResource(R.drawable.drawer_up_button);
        activity.shopTitleText.setVisibility(View.VISIBLE);
    }
}
