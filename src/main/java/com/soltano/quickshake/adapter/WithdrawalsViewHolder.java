/*
 * Caches the views of one withdrawal row. These are the cover image (id row_cover), whose
 * background shows the pay type, and text views for order id, creation time (id time), ticket
 * description, amount and status. WithdrawalsRecordAdapter fills all of them on each bind.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.BorderImageView;

class WithdrawalsViewHolder {
    final WithdrawalsRecordAdapter adapter;
    BorderImageView cover;
    TextView orderId;
    TextView createTime;
    TextView ticketDesc;
    TextView amount;
    TextView statusText;

    public WithdrawalsViewHolder(WithdrawalsRecordAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.cover = (BorderImageView) convertView.findViewById(R.id.row_cover);
        this.orderId = (TextView) convertView.findViewById(R.id.order_id);
        this.createTime = (TextView) convertView.findViewById(R.id.time);
        this.ticketDesc = (TextView) convertView.findViewById(R.id.ticket_desc);
        this.amount = (TextView) convertView.findViewById(R.id.amount);
        this.statusText = (TextView) convertView.findViewById(R.id.status_text);
    }
}
