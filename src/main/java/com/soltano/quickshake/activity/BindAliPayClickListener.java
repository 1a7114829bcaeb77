/*
 * Click handler for the AliPay binding screen. iv_left closes the screen. btn_submit reads the
 * trimmed name and account and calls showBindConfirm only when CommonUtil.validateAccountInfo
 * accepts them.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.util.CommonUtil;

class BindAliPayClickListener implements View.OnClickListener {
    
    final BindAliPayActivity activity;
    
    BindAliPayClickListener(BindAliPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.iv_left:
                
                activity.finish();
                
                break;
            
            case R.id.btn_submit:
                
                String name = activity.nameEdit.getText().toString().trim();
                String aliPay = activity.alipayEdit.getText().toString().trim();
                
                if (CommonUtil.validateAccountInfo(activity, name, aliPay)) {
                    // Arguments go account first, then name.
                    activity.showBindConfirm(aliPay, name);
                }
                break;
        }
        
        
    }
}
