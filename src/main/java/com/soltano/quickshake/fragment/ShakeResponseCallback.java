/*
 * Handles HTTP replies for the shake screen. For request code 1, a bonus reply with code 1 shows
 * the prize dialog, code 227 shows the limit dialog, and any other code toasts the server message;
 * the shared request flag is cleared afterwards. Request code 2 is the share reward reply: it is
 * shown as a toast, and a successful reward refreshes the main activity's remaining count.
 * Transport errors clear the flag and show a network warning.
 */
package com.soltano.quickshake.fragment;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.BaseModel;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.ui2.OptionDialog;
import com.soltano.quickshake.ui2.TipDialog;
import com.soltano.quickshake.util.AppState;

class ShakeResponseCallback implements ResponseListener {
	final ShakeFragment fragment;

	ShakeResponseCallback(ShakeFragment shakefragment) {
		fragment = shakefragment;
	}

	@Override
	public void onResult(boolean success, byte[] data, int requestCode) {
		Gson gson = new Gson();
		switch (requestCode) {
		case 1:
			try {
				String strData = new String(data, AppState.charset);
				// The parsed reply is kept on the fragment so that the prize dialog's confirm
				// button can pass it on later.
				fragment.bonusDetail = gson.fromJson(
						strData, BonusDetailModel.class);
				int code = fragment.bonusDetail.getCode();
				if (code == 1) {
					// Each dialog is created once and reused. The isShowing check keeps a repeated
					// reply from showing it twice.
					if (fragment.prizeDialog == null) {
						TipDialog tipDialog = new TipDialog(
								fragment.getActivity(), fragment.clickListener);
						fragment.prizeDialog = tipDialog;
						fragment.prizeDialog.show();
					} else if (!fragment.prizeDialog.isShowing())
						fragment.prizeDialog.show();
				} else if (code == 227) {
					// Shake limit reached
					if (fragment.limitDialog == null) {
						OptionDialog optionDialog = new OptionDialog(
								fragment.getActivity(), fragment.clickListener);
						fragment.limitDialog = optionDialog;
						fragment.limitDialog.show();
					} else if (!fragment.limitDialog.isShowing()) {
						fragment.limitDialog.show();
					}
				} else {
					ToastUtil.showMessage(fragment.getActivity(),
							fragment.bonusDetail.getMsg());
				}
			} catch (Exception e) {
				ToastUtil.showError(fragment.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
			} finally {
				fragment.dismissLoadingDialog();
			}
			// Placed after the try block, so the flag is cleared whether the reply parsed or
			// threw.
			ShakeFragment.requesting = false;
			break;
		case 2:
			// Dismissing first also triggers ShakeDismissListener, which clears the request flag
			// for this dialog.
			fragment.progressDialog.dismiss();
			try {
				String strData = new String(data, AppState.charset);
				Logger.debug("ShareData", strData);
				BaseModel model = gson.fromJson(
						strData, BaseModel.class);
				int code = model.getCode();
				if (code == 1) {
					ToastUtil.showMessage(fragment.getActivity(), "成功获得");
					((MainActivity) fragment.getActivity()).refreshRemaining();
				} else {
					// Code 229 gets its own fixed message instead of the server's text.
					if (code == 229) {
						ToastUtil.showMessage(fragment.getActivity(), "您在今天这次操作之前已经分享过了");
					} else {
						ShakeFragment.requesting = false;
						ToastUtil.showMessage(fragment.getActivity(),
								model.getMsg());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ShakeFragment.requesting = false;
				ToastUtil.showError(fragment.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
			}
			break;
		}
	}

	@Override
	public void onStatus(int errorCode, int requestId) {
		// Clearing the flag here keeps a failed request from blocking later shakes.
		ShakeFragment.requesting = false;
		fragment.dismissLoadingDialog();
		ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
	}
}
