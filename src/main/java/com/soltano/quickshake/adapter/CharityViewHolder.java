/*
 * Looks up the views of a charity row once per holder. The ids follow the shared cash layouts:
 * titleText is bound to balance_text and nameText to title_text. This means the header's large
 * value and a record's name come from ids that differ from what the field names suggest. The
 * adapter uses the header fields for type 1 and the record fields for type 2.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltano.quickshake.R;

class CharityViewHolder extends RecyclerView.ViewHolder {

    ImageView iconImage;
    TextView titleText;
    TextView subtitleText;
    Button donateButton;
    TextView nameText;
    TextView timeText;
    TextView amountText;
    final CharityAdapter adapter;

    public CharityViewHolder(CharityAdapter adapter,View view) {
        super(view);

        this.adapter=adapter;
        iconImage = (ImageView) view.findViewById(R.id.icon_image);
        titleText = (TextView) view.findViewById(R.id.balance_text);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        donateButton = (Button) view.findViewById(R.id.donate_button);
        nameText = (TextView) view.findViewById(R.id.title_text);
        timeText = (TextView) view.findViewById(R.id.time_text);
        amountText = (TextView) view.findViewById(R.id.amount_text);
    }
}
