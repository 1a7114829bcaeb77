/*
 * Holds the views of either a MyRedAdapter header row or an item row, all found once at creation.
 * The two layouts differ, so findViewById leaves null the fields for views absent from the
 * inflated layout. bindMyRedViewHolder touches only the fields for the holder's own view type.
 */
package com.soltano.quickshake.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class MyRedViewHolder extends RecyclerView.ViewHolder {

    final MyRedAdapter adapter;

    public MyRedViewHolder(MyRedAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // Header-row fields start here; in an item row these lookups find nothing.
        this.avatar = (CircleImageView) view.findViewById(R.id.item_avatar);
        this.levelView = view.findViewById(R.id.tv_home_rank_num);
        this.nickText = (TextView) view.findViewById(R.id.item_nick);
        this.totalAmountText = (TextView) view.findViewById(R.id.my_red_total);
        this.bonusCountText = (TextView) view.findViewById(R.id.my_red_count);
        this.bestCountText = (TextView) view.findViewById(R.id.my_red_best);

        // Container of an item row; only item rows get a click listener on it.
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.my_red_item_layout);

        this.nameText = (TextView) view.findViewById(R.id.item_title);
        this.timeText = (TextView) view.findViewById(R.id.item_time);
        this.amountText = (TextView) view.findViewById(R.id.item_amount);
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
