/*
 * Switches the login button between two looks as the user types: the active drawable with white
 * text when both the username and the password hold text, otherwise the plain shape with the tab
 * text colour.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.soltano.quickshake.R;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read from the activity rather than from s, so the result is the same
        // whichever input changed; for example, username "a" with an empty password keeps the
        // plain look.
        if (TextUtils.isEmpty(activity.passwordInput.getText().toString()) || TextUtils.isEmpty(activity.usernameInput.getText().toString())) {
            activity.loginButton.setBackgroundResource(R.drawable.shape_login_button);
            activity.loginButton.setTextColor(activity.getResources().getColor(R.color.tab_text_color));
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.bg_login_login_button);
            activity.loginButton.setTextColor(Color.WHITE);
        }
    }
}
