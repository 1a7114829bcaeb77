/*
 * Turns a confirmed prize into the screen that shows it. Message code 1 carries a
 * BonusDetailModel: type 4 opens PuzzleActivity and every other type opens AdvertisementActivity.
 * Both launches pass the same extras: the model, a type of 0, the bonus id and the shop id. Other
 * message codes are ignored.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.PuzzleActivity;
import com.soltano.quickshake.model.http.BonusDetailModel;

class ShakeHandler extends Handler {
	
	private ShakeFragment fragment;
	
	public ShakeHandler(ShakeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			BonusDetailModel detailModel = (BonusDetailModel)msg.obj;
			Intent intent;
			// Type 4 bonuses open the puzzle, all others the advertisement
			if (detailModel.getType() == 4) {
				intent = new Intent(fragment.getActivity(), PuzzleActivity.class);
				intent.putExtra("model", detailModel);
				// The extra named type is always 0 here and is separate from the bonus type
				// checked above.
				intent.putExtra("type", 0);
				intent.putExtra("bonusId", detailModel.getBonusid());
				intent.putExtra("shopid", detailModel.getShopid());
				fragment.startActivity(intent);
			} else {
				intent = new Intent(fragment.getActivity(), AdvertisementActivity.class);			
				intent.putExtra("model", detailModel);
				intent.putExtra("type", 0);
				intent.putExtra("bonusId", detailModel.getBonusid());
				intent.putExtra("shopid", detailModel.getShopid());
				fragment.startActivity(intent);
			}
		default:	
		}
	}
	
}
