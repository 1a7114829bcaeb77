/*
 * Applies messages posted to HomeFragment's handler, dispatching on message.what: 0 and 1 carry a
 * BonusInfoModel and 3 carries a BDLocation, while 2 and 6 use only fragment state. It uses the
 * no-argument Handler constructor, so messages run on the looper of the thread that created it.
 */
package com.soltano.quickshake.fragment;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.soltano.quickshake.model.http.BonusInfoModel;
import com.soltano.quickshake.util.AppState;

class MessageHandler extends android.os.Handler
{
    private HomeFragment fragment;

    public MessageHandler(HomeFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {

            case 0:
            {
                BonusInfoModel model = (BonusInfoModel) message.obj;
                fragment.applyBonusInfo(model);
                // Case 0 ends a full reload, so the pull-to-refresh spinner stops here.
                fragment.refreshLayout.setRefreshing(false);

            }
            break;
            case 1:
            {
                BonusInfoModel model = (BonusInfoModel) message.obj;
                fragment.loadBonusList(model.getArrays());
            }
            break;
            case 6:
            {
                fragment.bannerIndex++;
                // Wraps the banner index. With 3 media items, index 2 becomes 3, which exceeds 2,
                // so it resets to 0. With no media the bound is -1, so the index resets to 0.
                if(fragment.bannerIndex > fragment.bonusInfo.getMedia().size() - 1)
                {
                    fragment.bannerIndex = 0;
                }

                fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
            }
            break;
            case 2:
            {
                fragment.selectCurrentTiming();
            }
            break;
            case 3:
            {
                BDLocation location = (BDLocation)message.obj;
                AppState.location = location;
                fragment.updateLocationText();
            }
            break;
            default:
                break;
        }
    }

}
