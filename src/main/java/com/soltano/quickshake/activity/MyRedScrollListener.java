/*
 * Loads the next page of the red list when scrolling stops with the last item in view. While
 * activity.page is below pageCount it moves page forward and requests the list; otherwise it shows
 * an end-of-list toast.
 */
package com.soltano.quickshake.activity;

import android.support.v7.widget.RecyclerView;

import com.common.util.ToastUtil;

class MyRedScrollListener extends RecyclerView.OnScrollListener {

    final private MyRedActivity activity;

    MyRedScrollListener(MyRedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Example: with 20 items, getItemCount() - 1 is 19, so the check passes only when the list
        // is idle and position 19 is the last one visible.
        if(newState == RecyclerView.SCROLL_STATE_IDLE &&
                activity.layoutManager.findLastVisibleItemPosition() ==
                        activity.layoutManager.getItemCount() - 1){
            if(activity.page < activity.pageCount){
                activity.page++;
                activity.requestRedList();

            }else{
                ToastUtil.show(activity, "\u5df2\u7ecf\u662f\u6700\u540e\u4e86~\u4eb2");

            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }
}
