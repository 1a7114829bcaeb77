package com.soltano.quickshake.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog of one layout whose buttons report to the screen's click listener.
 */
class ClickDialog extends Dialog {

    ClickDialog(Context context, int layout, View.OnClickListener listener, int... buttons) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        for (int id : buttons) {
            // Every id must exist in the layout, or this throws. With no ids the listener goes
            // unused.
            findViewById(id).setOnClickListener(listener);
        }
    }
}
