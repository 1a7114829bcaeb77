/*
 * Finishes ChoiceActivity when iv_back is clicked, without setting any result; clicks from other
 * view ids are ignored.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class ChoiceBackClickListener implements View.OnClickListener {
    
    final ChoiceActivity activity;
    
    ChoiceBackClickListener(ChoiceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }
}
