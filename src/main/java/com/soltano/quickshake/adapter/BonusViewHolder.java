/*
 * Caches the child views of one bonus row, found once when the row is inflated, so later binds
 * skip the lookups. The two RelativeLayout areas are the targets of the row's click listener.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.ui.BorderImageView;

class BonusViewHolder {

    final BonusListAdapter adapter;

    public BonusViewHolder(BonusListAdapter adapter, View view) {

        this.adapter = adapter;

        this.shakeRow = (RelativeLayout) view.findViewById(R.id.bonus_shake_area);
        this.shopRow = (RelativeLayout) view.findViewById(R.id.bonus_shop_area);
        this.image = (BorderImageView) view.findViewById(R.id.row_cover);
        this.titleText = (TextView) view.findViewById(R.id.item_title);
        this.msgText = (TextView) view.findViewById(R.id.bonus_msg);
        this.countText = (TextView) view.findViewById(R.id.item_counts);
        this.commentText = (TextView) view.findViewById(R.id.bonus_comment_count);
        this.shareText = (TextView) view.findViewById(R.id.bonus_share_count);
        this.praiseText = (TextView) view.findViewById(R.id.praise_count_text);
        // A plain View, since only its background is changed, through
        // CommonUtil.setStatusBackground.
        this.statusView = view.findViewById(R.id.bonus_status);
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
