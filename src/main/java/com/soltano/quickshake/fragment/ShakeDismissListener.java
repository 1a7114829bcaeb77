/*
 * Clears the shared bonus request flag when the share progress dialog closes. The identity
 * comparison keeps dismissals of any other dialog from touching the flag.
 */
package com.soltano.quickshake.fragment;

import android.content.DialogInterface;

import com.base.util.Logger;

class ShakeDismissListener implements DialogInterface.OnDismissListener {
	final ShakeFragment fragment;

	ShakeDismissListener(ShakeFragment shakefragment) {
		fragment = shakefragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Logger.info("Dialog", "dissmiss");
		if (dialog == fragment.progressDialog) {
			ShakeFragment.requesting = false;
		}
	}
}
