/*
 * Feeds a list of coupons and reuses rows through CouponViewHolder, which is kept in each view's
 * tag. Each bind picks the background by status, shows the expiry date, and sets the row to 124 dp
 * tall.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.CouponsModel;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

public class CouponsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CouponsModel> coupons;
	public CouponsAdapter(Context context,ArrayList<CouponsModel> coupons){
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if(convertView == null){
			// Inflating with a null parent drops the layout's root size, so the height is set
			// again on every bind below.
			convertView = LayoutInflater.from(context).inflate(  
	                R.layout.coupon_item, null);
			holder = new CouponViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (CouponViewHolder) convertView.getTag();
		}
		CouponsModel model = coupons.get(position);
		// Status 0 gets the active background; any other value gets the disabled one.
		if(model.getStatus() == 0){
			holder.statusBackground.setBackgroundResource(R.drawable.coupon_active_bg);
		}else{
			holder.statusBackground.setBackgroundResource(R.drawable.coupon_disabled_bg);
		}
		
		holder.expiredText.setText("使用期限："+model.getExpired());
		
		// 124 dp is turned into pixels for the current screen density.
		int heightPx = DensityUtils.dpToPx(context, 124);
	    android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightPx);
	    convertView.setLayoutParams(params);
	    
		
		return convertView;
	}

}
