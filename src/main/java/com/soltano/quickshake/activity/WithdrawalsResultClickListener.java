/*
 * Both tv_save and in_back_lay finish WithdrawalsResultActivity. The tv_save case has no break, so
 * it falls through into the in_back_lay case.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class WithdrawalsResultClickListener implements View.OnClickListener {
    
    final WithdrawalsResultActivity activity;
    
    WithdrawalsResultClickListener(WithdrawalsResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.tv_save:
                //继续提现
                
            case R.id.in_back_lay:
                activity.finish();
                break;
            
        }
    }
}
