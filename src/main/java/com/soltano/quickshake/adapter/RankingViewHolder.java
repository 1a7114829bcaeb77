/*
 * Caches the avatar, name, amount and rank views of one ranking row, so RankingListAdapter finds
 * them only once per inflated row.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class RankingViewHolder {

    final RankingListAdapter adapter;

    public RankingViewHolder(RankingListAdapter adapter, View view) {

        this.adapter = adapter;

        this.avatar = (CircleImageView) view.findViewById(R.id.item_avatar);
        this.nameText = (TextView) view.findViewById(R.id.rank_name);
        this.amountText = (TextView) view.findViewById(R.id.rank_amount);
        // Carries both the rank number text and the badge background.
        this.rankText = (TextView) view.findViewById(R.id.rank_number);
    }

    CircleImageView avatar;

    TextView nameText;

    TextView amountText;

    TextView rankText;
}
