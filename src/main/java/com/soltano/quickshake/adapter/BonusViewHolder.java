package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.BorderImageView;

/**
 * A plain holder kept as the row view's tag; shakeRow and shopRow receive the row's click
 * listener.
 */
class BonusViewHolder {

    /**
     * Kept as passed in; nothing here reads it.
     */
    final BonusListAdapter adapter;

    public BonusViewHolder(BonusListAdapter adapter, View view) {

        this.adapter = adapter;

        // These two ids are the ones BonusItemClickListener switches on, so they must stay in
        // step.
        this.shakeRow = (RelativeLayout) view.findViewById(R.id.bonus_shake_area);
        this.shopRow = (RelativeLayout) view.findViewById(R.id.bonus_shop_area);
        this.image = (BorderImageView) view.findViewById(2131558461);
        this.titleText = (TextView) view.findViewById(2131558552);
        this.msgText = (TextView) view.findViewById(2131558792);
        this.countText = (TextView) view.findViewById(2131558593);
        this.commentText = (TextView) view.findViewById(2131558794);
        this.shareText = (TextView) view.findViewById(2131558795);
        this.praiseText = (TextView) view.findViewById(2131558796);
        this.statusView = view.findViewById(2131558791);
    }

    RelativeLayout shakeRow;

    RelativeLayout shopRow;

    BorderImageView image;

    TextView titleText;

    TextView msgText;

    TextView countText;

    TextView commentText;

    TextView shareText;

    TextView praiseText;

    View statusView;
}
