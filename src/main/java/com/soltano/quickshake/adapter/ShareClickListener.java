/*
 * Logs an analytics event and then opens ShopDetailActivity with type 0 plus the bonus id and shop
 * id from the adapter's model, started through the adapter's context.
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.activity.ShopDetailActivity;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
	final BonusDetailAdapter adapter;

	ShareClickListener(BonusDetailAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "mybonus_tosay");
		Intent intent = new Intent(adapter.context,ShopDetailActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("bonusId", adapter.model.getBonusid());
		intent.putExtra("shopId", adapter.model.getShopid());
		
		adapter.context.startActivity(intent);
	}

}
