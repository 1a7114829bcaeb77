/*
 * Holds the views for both BonusDetailAdapter row types in one class: the constructor looks up
 * every header id and every record id on whatever layout it gets. Ids missing from that layout
 * leave their field null, so bindHolder touches only the fields of the row's own type. The adapter
 * field gives the header listeners their way back to context and model.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class BonusDetailViewHolder extends RecyclerView.ViewHolder {
	final BonusDetailAdapter adapter;
	CircleImageView avatar;
	TextView shopNameText;
	TextView shopTitleText;
	TextView shareButton;
	TextView visitButton;
	TextView summaryText;
	CircleImageView faceImage;
	TextView nickNameText;
	TextView timeText;
	TextView moneyText;
	TextView hiddenText;
	public BonusDetailViewHolder(BonusDetailAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		avatar = (CircleImageView) view.findViewById(R.id.shop_avatar);
		shopNameText = (TextView) view.findViewById(R.id.text_shop_name);
		shopTitleText = (TextView) view.findViewById(R.id.shop_title);
		shareButton = (TextView) view.findViewById(R.id.button_share);
		visitButton = (TextView) view.findViewById(R.id.button_visit);
		summaryText = (TextView) view.findViewById(R.id.text_summary);
		faceImage = (CircleImageView) view.findViewById(R.id.item_icon);
		nickNameText = (TextView) view.findViewById(R.id.text_nick_name);
		timeText = (TextView) view.findViewById(R.id.text_time);
		moneyText = (TextView) view.findViewById(R.id.text_amount);
		// Bound to the id line; every record row clears and hides it.
		hiddenText = (TextView) view.findViewById(R.id.line);
	}
}
