/*
 * Holds the views of one cash row, looked up once when the holder is built. The header layout and
 * the record layout share this class, so an id missing from the inflated layout leaves its field
 * null, and the adapter binds only the fields that belong to the holder's view type.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltano.quickshake.R;

class CashViewHolder extends RecyclerView.ViewHolder {
    ImageView iconImage;
    TextView balanceText;
    TextView titleText;
    TextView timeText;
    TextView amountText;
    final CashDetailAdapter adapter;

    public CashViewHolder(CashDetailAdapter adapter,View view) {
        super(view);

        this.adapter=adapter;
        iconImage = (ImageView) view.findViewById(R.id.icon_image);
        balanceText = (TextView) view.findViewById(R.id.balance_text);
        titleText = (TextView) view.findViewById(R.id.title_text);
        timeText = (TextView) view.findViewById(R.id.time_text);
        amountText = (TextView) view.findViewById(R.id.amount_text);
    }
}
