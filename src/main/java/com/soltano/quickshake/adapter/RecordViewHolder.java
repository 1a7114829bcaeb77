/*
 * Holds the icon, title, subtitle, time and amount views of one record row, found once from the
 * inflated view. The owner field keeps the PointDetailAdapter that created it.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltano.quickshake.R;

class RecordViewHolder extends RecyclerView.ViewHolder{
	ImageView icon;
	TextView titleText;
	TextView subtitleText;
	TextView timeText;
	TextView amountText;
	final PointDetailAdapter owner;

	public RecordViewHolder(PointDetailAdapter owner,View view) {
		super(view);
		this.owner = owner;
		icon = (ImageView) view.findViewById(R.id.item_icon);
		titleText = (TextView) view.findViewById(R.id.text_record_title);
		subtitleText = (TextView) view.findViewById(R.id.text_subtitle);
		timeText = (TextView) view.findViewById(R.id.text_time);
		amountText = (TextView) view.findViewById(R.id.text_amount);
	}
}
