package com.soltano.quickshake.ui2;

import android.app.Activity;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * "You found a red packet": its button goes on to grab it.
 */
public class TipDialog extends ClickDialog {

    public TipDialog(Activity activity, View.OnClickListener listener) {
        // Only tv_dialog_ok is wired to the listener.
        super(activity, R.layout.dialog_redpaper, listener, R.id.tv_dialog_ok);
    }
}
