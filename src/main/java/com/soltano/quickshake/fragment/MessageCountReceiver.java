/*
 * The count comes from stored preferences under msg_num, not from the intent, so the broadcast
 * only signals that the stored value changed. The receiver copies that value into the fragment's
 * unreadCount and toggles the dot.
 */
package com.soltano.quickshake.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.util.PrefUtil;

/**
 * Updates the unread message dot when the "com.soltano.msg_num" broadcast arrives.
 */
class MessageCountReceiver extends BroadcastReceiver {
	final MyFragment fragment;

	MessageCountReceiver(MyFragment myfragment) {
		super();
		fragment = myfragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.soltano.msg_num")) {
			fragment.unreadCount = PrefUtil.getInt(fragment.getActivity(),
					"msg_num");
			// Only exactly zero hides the dot; any other stored value, including a negative one,
			// shows it.
			if (fragment.unreadCount == 0) {
				fragment.messageDot.setVisibility(View.GONE);
			} else {
				fragment.messageDot.setVisibility(View.VISIBLE);
			}
		}
	}
}
