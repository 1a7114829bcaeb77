package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.ui.CircleImageView;

/**
 * Holds the views of either layout; lookups for views absent from the inflated layout leave those
 * fields null.
 */
class MyRedViewHolder extends RecyclerView.ViewHolder {

    final MyRedAdapter adapter;

    public MyRedViewHolder(MyRedAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        this.avatar = (CircleImageView) view.findViewById(2131558599);
        this.levelView = view.findViewById(2131558713);
        this.nickText = (TextView) view.findViewById(2131558717);
        this.totalAmountText = (TextView) view.findViewById(2131558770);
        this.bonusCountText = (TextView) view.findViewById(2131558771);
        this.bestCountText = (TextView) view.findViewById(2131558772);

        // Item-row views follow; the fields above belong to the header layout.
        this.itemLayout = (RelativeLayout) view.findViewById(2131558786);

        this.nameText = (TextView) view.findViewById(2131558552);
        this.timeText = (TextView) view.findViewById(2131558762);
        this.amountText = (TextView) view.findViewById(2131558724);
    }

    CircleImageView avatar;

    View levelView;

    TextView nickText;

    TextView totalAmountText;

    TextView bonusCountText;

    TextView bestCountText;

    RelativeLayout itemLayout;

    TextView nameText;

    TextView timeText;

    TextView amountText;
}
