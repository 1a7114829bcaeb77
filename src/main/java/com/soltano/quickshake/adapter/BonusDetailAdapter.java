/*
 * Fills a RecyclerView with one shop header row followed by one row per bonus recipient. Position
 * 0 uses view type 1 and the bonus_image_item layout. Every later position uses type 2, the
 * record_item layout and items[position - 1]. Both row types share BonusDetailViewHolder, and the
 * header's share and visit buttons get listeners that read context and model back from this
 * adapter.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.MyBonusDetailItemModel;
import com.soltano.quickshake.model.http.MyBonusDetailModel;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public  class BonusDetailAdapter extends RecyclerView.Adapter {
	private ArrayList<MyBonusDetailItemModel> items;
	Context context;
	MyBonusDetailModel model;
	private ImageLoader imageLoader;
	private String title;
	
	public BonusDetailAdapter(Context context,MyBonusDetailModel model,ArrayList<MyBonusDetailItemModel> items,String title){
		super();
		this.context = context;
		this.model = model;
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		this.items = items;
		this.title = title;
	}
	
	@Override
	public int getItemCount() {
		// Adds one row for the header: 3 items give 4 rows, and an empty list still shows the
		// header.
		return items.size()+1;
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return 1;
		}
		return 2;
	
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createBonusViewHolder(viewGroup,viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Every holder comes from createBonusViewHolder, so the cast always succeeds.
		bindHolder((BonusDetailViewHolder) viewHolder,position);
		
	}
	public void bindHolder(BonusDetailViewHolder holder,int position){
		int type = holder.getItemViewType();
		switch(type){
		case 1:
			// An empty avatar URL gets the default image, so a recycled row does not keep the old
			// picture.
			if(!TextUtils.isEmpty(model.getShop_avatar())){
				imageLoader.displayImage(model.getShop_avatar(), holder.avatar);
			}else{
				 holder.avatar.setImageResource(R.drawable.default_header);
			}
			holder.shopNameText.setText(model.getShop_name());
			holder.shopTitleText.setText(title);
			holder.summaryText.setText("共有"+model.getBonus_total()+"份红包,已送出"+model.getBonus_send()+"个");
			
			holder.visitButton.setOnClickListener(new ShopSiteClickListener(this));
			
			holder.shareButton.setOnClickListener(new ShareClickListener(this));
			
			break;
		case 2:
			// Shifts by one for the header: position 1 reads items[0] and position 3 reads
			// items[2]. This local shadows the model field only inside this case.
			MyBonusDetailItemModel model= items.get(position-1);
			if(!TextUtils.isEmpty(model.getFace_url())){
				imageLoader.displayImage(model.getFace_url(), holder.faceImage);
			}else{
				 holder.faceImage.setImageResource(R.drawable.default_header);
			}
			holder.nickNameText.setText(model.getNick_name());
			holder.timeText.setText(model.getTime());
			holder.moneyText.setText(model.getMoney());
			holder.hiddenText.setText("");
			holder.hiddenText.setVisibility(View.GONE);
			break;
		}
		
	}
	   public BonusDetailViewHolder createBonusViewHolder(ViewGroup parent, int viewType) {
	        View view = null;
	        switch (viewType) {
            case 1:
                 // attachToRoot is false, so RecyclerView attaches the row itself while the
                 // parent's layout params still apply.
                 view = LayoutInflater.from(context).inflate(R.layout.bonus_image_item, parent, false);
                         break;
                    case 2:
                     view = LayoutInflater.from(context).inflate(R.layout.record_item, parent, false);
        	        break;
            default:
                break;
       	} 
	        	return new BonusDetailViewHolder(this,view);
	    }
	
}
