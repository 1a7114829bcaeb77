/*
 * Caches the status background and expiry text of one coupon_item row; CouponsAdapter keeps it in
 * the row's tag so the lookups run once.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;

class CouponViewHolder {
		
		View statusBackground;
		TextView expiredText;
		final CouponsAdapter adapter;
		public CouponViewHolder(CouponsAdapter adapter,View view) {
			this.adapter = adapter;
			expiredText = (TextView) view.findViewById(R.id.text_expired_content);
			statusBackground = view.findViewById(R.id.coupon_background);
		}

	}
