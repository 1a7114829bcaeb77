/*
 * Handles clicks for ShopLocationActivity: the back layout finishes the activity, and a click on
 * any other view id is ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class ShopLocationClickListener
        implements android.view.View.OnClickListener {
    final ShopLocationActivity activity;

    ShopLocationClickListener(ShopLocationActivity shoplocationactivity) {
        activity = shoplocationactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.layout_back:
                activity.finish();
                break;
        }
    }
}
