/*
 * Opens MyMessageDetailActivity for the tapped row, reading the row from activity.adapter by
 * position and passing its messageid as the "messageid" extra.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.model.http.MyMessageItemModel;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {

    private final MyMessageActivity activity;

    MyMessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The result of swipeRefresh.isRefreshing() decides whether a running spinner is stopped before the
        // new screen opens.
        if (activity.swipeRefresh.isRefreshing()) {
            activity.swipeRefresh.setRefreshing(false);
        }

        MyMessageItemModel item = (MyMessageItemModel) activity.adapter.getItem(position);
        String messageid = item.getMessageid();
        Intent intent = new Intent(activity, MyMessageDetailActivity.class);
        // The id is passed as a String under the key "messageid".
        intent.putExtra("messageid", messageid);
        activity.startActivity(intent);
    }
}
