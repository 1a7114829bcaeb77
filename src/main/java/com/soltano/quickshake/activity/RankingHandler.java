/*
 * Shows parsed ranking lists on the main thread. Message ids 2, 3 and 4, posted by
 * RankingCallback, each carry an ArrayList of RankingModel and select firstRankList,
 * secondRankList or thirdRankList in turn. Each message replaces that list's adapter with a new
 * RankingListAdapter.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.adapter.RankingListAdapter;
import com.soltano.quickshake.model.http.RankingModel;

import java.util.ArrayList;

class RankingHandler extends Handler {

    private RankingListActivity activity;

    public RankingHandler(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 2:
                // The cast is unchecked, so msg.obj must be the list RankingCallback built for
                // this id.
                ArrayList<RankingModel> gameStarList = (ArrayList<RankingModel>) msg.obj;
                RankingListAdapter rankingAdapter = new RankingListAdapter(activity, gameStarList);
                activity.firstRankList.setAdapter(rankingAdapter);
                break;
            case 3:
                ArrayList<RankingModel> excellentUserList = (ArrayList<RankingModel>) msg.obj;
                RankingListAdapter pointAdapter = new RankingListAdapter(activity, excellentUserList);
                activity.secondRankList.setAdapter(pointAdapter);
                break;
            case 4:
                ArrayList<RankingModel> superStoreList = (ArrayList<RankingModel>) msg.obj;
                RankingListAdapter promoteAdapter = new RankingListAdapter(activity, superStoreList);
                activity.thirdRankList.setAdapter(promoteAdapter);
                break;
        }
    }
}
