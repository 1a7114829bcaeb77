/*
 * Runs posted messages on the Handler's looper and turns them into screen changes for
 * ShakeActivity. A message with what 0 shows the loaded shop detail. A message with what 1 opens
 * the screen for a won bonus. Other what values are ignored.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.BonusDetailModel;

class ShakeMessageHandler extends Handler {
    private ShakeActivity activity;

    public ShakeMessageHandler(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.showDetail();
                break;
            case 1:
                // obj must hold a BonusDetailModel. The OK button of the bonus dialog posts
                // activity.bonusDetail here.
                BonusDetailModel model = (BonusDetailModel) msg.obj;
                Intent intent;
                // Type 4 opens PuzzleActivity and any other type opens AdvertisementActivity. Both
                // get the same extras, with type fixed at 0 and the shop site as url.
                if (model.getType() == 4) {
                    intent = new Intent(activity, PuzzleActivity.class);
                    intent.putExtra("model", model);
                    intent.putExtra("type", 0);
                    intent.putExtra("bonusId", model.getBonusid());
                    intent.putExtra("shopid", model.getShopid());
                    intent.putExtra("url", activity.shopSite);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, AdvertisementActivity.class);
                    intent.putExtra("model", model);
                    intent.putExtra("type", 0);
                    intent.putExtra("bonusId", model.getBonusid());
                    intent.putExtra("shopid", model.getShopid());
                    intent.putExtra("url", activity.shopSite);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
