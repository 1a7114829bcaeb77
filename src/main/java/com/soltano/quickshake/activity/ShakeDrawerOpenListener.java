/*
 * When the shop drawer opens, records an analytics event and puts the bonus title in the header if
 * one is loaded. It then switches the handle to the down-arrow image and hides the shop title.
 */
package com.soltano.quickshake.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.SlidingDrawer;

import com.soltano.quickshake.R;
import com.umeng.analytics.MobclickAgent;

class ShakeDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final ShakeActivity activity;

    //REGION Init
        /*Constructor*/
    ShakeDrawerOpenListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onDrawerOpened() {
        MobclickAgent.onEvent(activity, "show_shop_detail");
        // With no shopDetail or an empty bonus title, the header keeps its current text until the
        // close listener resets it.
        if (activity.shopDetail != null) {
            if (!TextUtils.isEmpty(activity.shopDetail.getBonus_title()))
                activity.titleText.setText(activity.shopDetail.getBonus_title());
        }
        activity.handleImage.setImageResource(R.drawable.drawer_down_button);
        activity.shopTitleText.setVisibility(View.GONE);

    }
}
