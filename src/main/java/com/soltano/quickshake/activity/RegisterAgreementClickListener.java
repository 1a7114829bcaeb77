/*
 * Closes RegisterAgreementActivity when its back layout is tapped; a tap on any other view using
 * this listener does nothing, since only that id is matched.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class RegisterAgreementClickListener implements View.OnClickListener{
    final RegisterAgreementActivity activity;

    RegisterAgreementClickListener(RegisterAgreementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                activity.finish();
                break;
        }
    }
}
