/*
 * Runs when the user asks for a verification code on the register screen. The trimmed phone number
 * must be non-empty and exactly 11 characters long. If it is, the countdown button starts and is
 * restyled, the code request is sent, and the phone field is locked.
 */
package com.soltano.quickshake.activity;

import android.text.TextUtils;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.OnGetCodeListener;

class RegisterCodeListener implements OnGetCodeListener {

    final RegisterActivity activity;

    RegisterCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResend() {

        // 请求验证码,首先判断手机号是否合法，然后向服务器请求验证码
        String phone = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(activity, "手机号不能为空");
        } else if (phone.length() != 11) {
            ToastUtil.showMessage(activity, "请输入合法的手机号");
        } else {
            // 开始倒计时
            activity.countDownButton.start();
            activity.countDownButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.countDownButton.setBackgroundResource(R.drawable.rectangle_solid_soft_red_2);
            // 向服务器请求验证码
            activity.requestVerifyCode(phone);
            // 不让修改手机号
            activity.phoneEdit.setEnabled(false);
        }
    }
}
