/*
 * Shows the public fund layout in an untitled dialog whose close button dismisses it.
 */
package com.soltano.quickshake.ui2;

import android.content.Context;
import android.view.View;

import com.soltano.quickshake.R;

/**
 * What the public-welfare fund is; its button closes it.
 */
public class DismissDialog extends ClickDialog {

    public DismissDialog(Context context) {
        // A null listener and no button ids mean the base constructor wires no buttons, so the
        // close button is wired here instead.
        super(context, R.layout.dialog_public_fund, null);
        findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
