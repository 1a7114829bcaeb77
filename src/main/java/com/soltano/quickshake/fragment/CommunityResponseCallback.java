/*
 * Handles HTTP replies for the community fragment's comment list. A reply for request code 0 is
 * decoded with the app charset and checked by ApiConfig.handleResponse. It is then parsed into a
 * CommentListModel and posted with message code 0 to the fragment's handler, so the list is shown
 * from there. Other request codes are ignored.
 */
package com.soltano.quickshake.fragment;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentListModel;
import com.soltano.quickshake.util.AppState;

/**
 * Parses the community comment list and hands it to the fragment's handler.
 */
class CommunityResponseCallback implements ResponseListener {
	final CommunityFragment community;

	CommunityResponseCallback(CommunityFragment communityfragment) {
		community = communityfragment;
	}

	@Override
	public void onResult(boolean success, byte[] data, int reqCode) {
		CommentListModel model = null;
		Gson gson = new Gson();
		switch (reqCode) {
		case 0:
			try {
				boolean ok;
				String strData = new String(data, AppState.charset);
				// A body that handleResponse rejects is neither parsed nor posted, so the shown
				// list stays as it was.
				ok = ApiConfig.handleResponse(community.getActivity(), strData);
				if (ok) {
					model = gson.fromJson(strData,
							CommentListModel.class);
					community.sendHandlerMessage(
							0, model,
							community.handler);
				}
			} catch (Exception ex) {
				// Decoding, parsing and posting failures all end in the same network warning
				// toast.
				ToastUtil.showError(community.getActivity(),
						"您的网络状况不良，请检查后重新尝试");
			} finally {
				// For request code 0 the loading dialog is closed whether the reply was accepted,
				// rejected or failed.
				community.dismissLoadingDialog();
			}
		default:
		}
	}

	@Override
	public void onStatus(int errorCode, int requestId) {
		// Transport errors close the loading dialog before the error toast appears.
		community.dismissLoadingDialog();
		// Shows the error code, not the request id, in the error text.
		ToastUtil.showError(community.getActivity(), "HTTP 异常："
				+ errorCode);
	}
}
