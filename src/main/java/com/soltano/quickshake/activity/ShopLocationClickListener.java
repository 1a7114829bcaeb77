package com.soltano.quickshake.activity;

import android.view.View;

/**
 * Only the view with this id responds; it closes the location screen.
 */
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

            case 2131558501:
                activity.finish();
                break;
        }
    }
}
