/*
 * Handles taps on the registration screen: back, the submit button, a checkbox-style toggle and
 * the agreement link. Submit trims the four input fields and lets CommonUtil.checkRegisterInput
 * validate them. It then calls register or bindPhone on RegisterActivity, chosen by the activity's
 * type field.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.util.CommonUtil;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                activity.finish();
                break;
            case R.id.register_next_btn:
                // Each field is trimmed before validation, so leading and trailing spaces are
                // neither checked nor sent.
                String picCode = activity.codeEdit.getText().toString().trim();
                String phoneCode = activity.verifyEdit.getText().toString().trim();
                String phone = activity.phoneEdit.getText().toString().trim();
                String pwd = activity.passwordEdit.getText().toString().trim();
                if (CommonUtil.checkRegisterInput(
                        activity, picCode, phoneCode, phone, pwd)) {
                    // Type 0 registers and type 1 binds a phone; any other value sends nothing,
                    // even when the input passes.
                    switch (activity.type) {
                        case 0:
                            activity.register(phone, pwd, phoneCode);
                            break;
                        case 1:
                            activity.bindPhone(phone, pwd, phoneCode);
                            break;

                        default:
                            break;
                    }
                }
                break;
            case R.id.register_show_psw:
                // Flips activity.enabled and sets the matching checked or unchecked image on
                // sendCodeView, so the flag and the image stay in step.
                if (activity.enabled) {
                    activity.enabled = false;
                    activity.sendCodeView.setBackgroundResource(R.mipmap.unchecked);

                } else {
                    activity.enabled = true;
                    activity.sendCodeView.setBackgroundResource(R.mipmap.checked);
                }
                break;
            case R.id.register_user_agreement:
                activity.startActivity(new Intent(activity, RegisterAgreementActivity.class));
                break;
            default:
                break;
        }
    }
}
