package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

/**
 * Both the continue button and the back icon close the result screen.
 */
class WithdrawalsResultClickListener implements View.OnClickListener {
    
    final WithdrawalsResultActivity activity;
    
    WithdrawalsResultClickListener(WithdrawalsResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here, so this case falls through to finish() just like the back icon.
            case R.id.btn_continue_withdraws:
                //继续提现
                
            case R.id.iv_left:
                activity.finish();
                break;
            
        }
    }
}
