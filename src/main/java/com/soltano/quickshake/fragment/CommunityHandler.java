/*
 * Delivers a parsed comment list to the community fragment: message code 0 carries a
 * CommentListModel in obj, and its talk array is passed to showComments, while other message codes
 * are ignored.
 */
package com.soltano.quickshake.fragment;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.CommentListModel;

class CommunityHandler extends Handler {

	private CommunityFragment community;

	public CommunityHandler(CommunityFragment fragment) {
		this.community = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			CommentListModel listModel = (CommentListModel)msg.obj;
			community.showComments(listModel.getTalk_arrays());
			break;		
		default:
		}
	}

}
