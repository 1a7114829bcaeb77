package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.ui.CircleImageView;

/**
 * A plain holder kept as the row view's tag, not a RecyclerView holder.
 */
class RankingViewHolder {

    /**
     * Kept as passed in; nothing here reads it.
     */
    final RankingListAdapter adapter;

    public RankingViewHolder(RankingListAdapter adapter, View view) {

        this.adapter = adapter;

        this.avatar = (CircleImageView) view.findViewById(2131558599);
        this.nameText = (TextView) view.findViewById(2131558789);
        this.amountText = (TextView) view.findViewById(2131558667);
        this.rankText = (TextView) view.findViewById(2131558710);
    }

    CircleImageView avatar;

    TextView nameText;

    TextView amountText;

    TextView rankText;
}
