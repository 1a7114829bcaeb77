/*
 * Opens MyBonusDetailActivity for a tapped row of the red list, putting that row's record id into
 * the "recordid" extra and its amount into the "myred" extra.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.adapter.OnRedItemClickListener;

class MyRedItemClickListener implements OnRedItemClickListener {

    final private MyRedActivity activity;

    MyRedItemClickListener(MyRedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes redItems directly.
        String recordid = activity.redItems.get(position).getRecordid();

        String money = activity.redItems.get(position).getAmount();
        // Both extras come from the same redItems entry, so the detail screen gets an id and
        // amount that belong together.
        Intent intent = new Intent(activity, MyBonusDetailActivity.class);
        intent.putExtra("recordid", recordid);
        intent.putExtra("myred", money);
        activity.startActivity(intent);

    }
}
