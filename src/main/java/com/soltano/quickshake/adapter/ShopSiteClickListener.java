/*
 * Logs an analytics event, then opens the shop's site with an ACTION_VIEW intent, or shows a toast
 * when the model has no site.
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShopSiteClickListener implements View.OnClickListener {
	final BonusDetailAdapter adapter;
	ShopSiteClickListener(BonusDetailAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "mybonus_tosee");
		
		// TextUtils.isEmpty counts both null and "" as no site.
		if(TextUtils.isEmpty(adapter.model.getShop_site())){
			ToastUtil.showToast(adapter.context, "暂无链接");
		}else{
			Uri uri = Uri.parse(adapter.model.getShop_site());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			adapter.context.startActivity(intent);
		}
		
	}

}
