/*
 * Closes MapActivity when the back layout is tapped; clicks from any other view id reach the
 * default branch and do nothing.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class MapCloseClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapCloseClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
