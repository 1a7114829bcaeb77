/*
 * Shows the verify-success layout in an untitled dialog whose cancel button reports to the
 * caller's click listener.
 */
package com.soltano.quickshake.ui2;

import android.app.Activity;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * The friend's invite code was accepted.
 */
public class ActionDialog extends ClickDialog {

    public ActionDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.layout.dialog_verify_success, listener, R.id.cancel_btn);
    }
}
