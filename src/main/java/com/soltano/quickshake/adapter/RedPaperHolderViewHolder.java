/*
 * Caches the avatar, nickname, time, amount and best-luck tag views of one receiver row, looked up
 * once per inflated row for RedPaperHolderAdapter.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.CircleImageView;

class RedPaperHolderViewHolder {

    final RedPaperHolderAdapter adapter;

    public RedPaperHolderViewHolder(RedPaperHolderAdapter adapter, View view) {

        this.adapter = adapter;

        this.avatar = (CircleImageView) view.findViewById(R.id.item_face);
        this.nickText = (TextView) view.findViewById(R.id.item_nick);
        this.timeText = (TextView) view.findViewById(R.id.item_time);
        this.moneyText = (TextView) view.findViewById(R.id.item_amount);
        // Shown only for the best-luck entry; the adapter sets its visibility on every bind.
        this.topTag = (TextView) view.findViewById(R.id.best_luck_tag);
    }

    CircleImageView avatar;

    TextView nickText;

    TextView timeText;

    TextView moneyText;

    TextView topTag;
}
