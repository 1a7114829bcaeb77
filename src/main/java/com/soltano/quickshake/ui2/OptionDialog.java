package com.soltano.quickshake.ui2;

import android.app.Activity;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * No shakes left today: share to Moments or do a task for more, or close.
 */
public class OptionDialog extends ClickDialog {

    public OptionDialog(Activity activity, View.OnClickListener listener) {
        // All three buttons share one listener, which tells them apart by view id.
        super(activity, R.layout.dialog_share, listener, R.id.tv_dialog_option, R.id.tv_do_task, R.id.tv_dialog_cancel);
    }
}
