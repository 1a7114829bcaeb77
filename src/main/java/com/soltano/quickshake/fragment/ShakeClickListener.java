/*
 * Routes clicks from the shake marker and from the prize and limit dialogs, which all share this
 * listener. Confirming a prize closes its dialog and posts the stored bonus detail to the
 * fragment's handler with code 1. Cancelling the limit dialog clears the shared request flag. The
 * option button shares a download link to the WeChat timeline, and the task button opens
 * TaskActivity.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.TaskActivity;
import com.soltano.quickshake.util.AppState;

class ShakeClickListener implements View.OnClickListener {
	final ShakeFragment fragment;

	ShakeClickListener(ShakeFragment shakefragment) {
		fragment = shakefragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_dialog_ok:
			fragment.prizeDialog.cancel();
			ToastUtil.showMessage(fragment.getActivity(), "摇到一个红包");
			// bonusDetail was filled by the latest bonus reply, before this dialog was shown.
			fragment.sendHandlerMessage(1, fragment.bonusDetail,
					fragment.handler);
			break;
		case R.id.tv_dialog_cancel:
			fragment.limitDialog.cancel();
			// Clearing the flag lets the next shake send a new bonus request.
			ShakeFragment.requesting = false;
			break;
		case R.id.tv_dialog_option:
			if (fragment.wxApi.isWXAppInstalled()) {
				fragment.limitDialog.cancel();
				// The link is the website string resource followed by
				// /download?from=add_shake_num.
				String url = (new StringBuilder())
						.append(fragment.getResources().getString(
								R.string.website)).append("/download?from=")
						.append("add_shake_num").toString();
				// The fixed title is shared with or without a token; the token is never shared.
				if (TextUtils.isEmpty(AppState.token)) {
					fragment.shareWebpage(url, "快摇吧-摇现金，可提现！",
							"快摇吧-抢红包神器，开启红包之旅。");
				} else {
					fragment.shareWebpage(url, "快摇吧-摇现金，可提现！", "快摇吧-抢红包神器，开启红包之旅。");
				}
				// Set so the next onResume with shareSucceeded also set requests the share reward.
				AppState.shareStarted = true;
			} else {
				ToastUtil.showMessage(fragment.getActivity(), "您还未安装微信，请安装后进行操作");
			}
			break;
		case R.id.iv_shake_marker:
            fragment.shake();
			break;
		case R.id.tv_do_task:
            fragment.limitDialog.cancel();
            Intent intent = new Intent(fragment.getActivity(), TaskActivity.class);
            fragment.getActivity().startActivity(intent);
		default:
			return;
		}
	}
}
