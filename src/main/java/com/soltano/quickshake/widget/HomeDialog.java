/*
 * A plain dialog with no layout or behavior of its own.
 */
package com.soltano.quickshake.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * The home screen's dialog.
 */
public class HomeDialog extends Dialog {

    public HomeDialog(Context context) {
        super(context);
    }
}
