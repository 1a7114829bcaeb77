package com.soltano.quickshake.ui2;

import android.app.Activity;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * Share the invite to a WeChat friend or to Moments.
 */
public class MenuDialog extends ClickDialog {

    public MenuDialog(Activity activity, View.OnClickListener listener) {
        // All three buttons share one listener, which tells them apart by view id.
        super(activity, R.layout.dialog_invite_share, listener, R.id.btn_wechat_session, R.id.btn_wechat_timeline, R.id.btn_cancel);
    }
}
