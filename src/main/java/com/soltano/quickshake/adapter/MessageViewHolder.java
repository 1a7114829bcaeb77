/*
 * Caches the icon, type label, content and time views of one message_item row, found once when
 * MessageAdapter inflates it.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltano.quickshake.R;

class MessageViewHolder {
	ImageView icon;
	TextView typeText;
	TextView contentText;
	TextView timeText;
	final MessageAdapter adapter;

	public MessageViewHolder(MessageAdapter adapter,View view) {
		
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(R.id.item_icon);
		typeText = (TextView) view.findViewById(R.id.text_subtitle);
		contentText = (TextView) view.findViewById(R.id.text_message_content);
		timeText = (TextView) view.findViewById(R.id.text_time);
		
	}
}
