package com.soltano.quickshake.ui2;

import android.app.Activity;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * What the levels mean; its button closes it through the screen's listener.
 */
public class HintDialog extends ClickDialog {

    public HintDialog(Activity activity, View.OnClickListener listener) {
        // The close button reports to the listener. The dialog does not dismiss itself on that
        // click.
        super(activity, R.layout.dialog_level_explain, listener, R.id.hint_dialog_close);
    }
}
