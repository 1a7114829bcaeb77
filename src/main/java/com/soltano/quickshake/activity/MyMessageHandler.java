/*
 * Applies the lists that MyMessageCallback posts, on the handler's thread. Code 0 replaces what is
 * shown, or swaps the list for the empty text when no messages came. Code 1 appends to
 * activity.messages and tells the adapter to redraw.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.soltano.quickshake.model.http.MyMessageItemModel;

import java.util.ArrayList;

class MyMessageHandler extends Handler {

    private MyMessageActivity activity;

    public MyMessageHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ArrayList<MyMessageItemModel> models;
        switch (msg.what) {
            case 0:
                /** 获取首次加载显示的item **/
                models = (ArrayList<MyMessageItemModel>) msg.obj;
                // Zero messages on a first load or refresh hides listView and shows emptyText, so
                // old rows disappear too.
                if (models.size() > 0) {
                    activity.showMessages(models);
                    activity.emptyText.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
                break;
            case 1:
                /**加载更多的item*/
                models = (ArrayList<MyMessageItemModel>) msg.obj;
                // Rows are appended in place without a size check, so an empty page still triggers
                // a redraw with no visible change.
                activity.messages.addAll(models);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
