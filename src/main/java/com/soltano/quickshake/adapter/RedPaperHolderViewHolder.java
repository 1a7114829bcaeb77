package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.ui.CircleImageView;

/**
 * A plain holder kept as the row view's tag.
 */
class RedPaperHolderViewHolder {

    /**
     * Kept as passed in; nothing here reads it.
     */
    final RedPaperHolderAdapter adapter;

    public RedPaperHolderViewHolder(RedPaperHolderAdapter adapter, View view) {

        this.adapter = adapter;

        this.avatar = (CircleImageView) view.findViewById(2131558767);
        this.nickText = (TextView) view.findViewById(2131558717);
        this.timeText = (TextView) view.findViewById(2131558762);
        this.moneyText = (TextView) view.findViewById(2131558724);
        this.topTag = (TextView) view.findViewById(2131558797);
    }

    CircleImageView avatar;

    TextView nickText;

    TextView timeText;

    TextView moneyText;

    TextView topTag;
}
