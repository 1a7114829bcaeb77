/*
 * Opens the post-writing screen for the community fragment: a click on either the reply button or
 * the post-article image starts PostActivity from the fragment's activity, and clicks on any other
 * view do nothing.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.PostActivity;

class CommunityClickListener implements View.OnClickListener {
	final CommunityFragment community;

	CommunityClickListener(CommunityFragment communityfragment) {
		community = communityfragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reply:
		case R.id.iv_post_article:
			community.startActivity(new Intent(community.getActivity(),
					PostActivity.class));
			return;
		}
	}
}
