/*
 * Applies parsed bonus pages to FindFragment's two tabs on the handler's thread. Codes 0 and 1
 * load the first page of the first and second tab through showBonusList and stop that tab's
 * refresh spinner. Codes 2 and 3 add another page to the same tabs through appendBonusList. Every
 * case stores the response's all_page value as that tab's page count, which FindLoadMoreListener
 * checks before loading more.
 */
package com.soltano.quickshake.fragment;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.FindBonusModel;

class FindBonusMessageHandler extends Handler {

    private FindFragment fragment;

    public FindBonusMessageHandler(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:  //加载第一页数据
                fragment.firstRefreshLayout.setRefreshing(false);  //关闭刷新动画
                FindBonusModel firstTabPage = (FindBonusModel) msg.obj;
                fragment.firstPageCount = firstTabPage.getAll_page();
                // The message code itself is passed on, so showBonusList receives 0 or 1 and
                // appendBonusList receives 2 or 3.
                fragment.showBonusList(msg.what, firstTabPage.getArrays());
                break;
            case 1:  //加载第二页数据
                FindBonusModel secondTabPage = (FindBonusModel) msg.obj;
                fragment.secondPageCount = secondTabPage.getAll_page();
                fragment.showBonusList(msg.what, secondTabPage.getArrays());
                fragment.secondRefreshLayout.setRefreshing(false);  //关闭刷新动画
                break;
            case 2:    //加载更多第一页数据
                FindBonusModel firstTabMore = (FindBonusModel) msg.obj;
                fragment.firstPageCount = firstTabMore.getAll_page();
                fragment.appendBonusList(msg.what, firstTabMore.getArrays());
                break;
            case 3:    //加载更多第二页数据
                FindBonusModel secondTabMore = (FindBonusModel) msg.obj;
                fragment.secondPageCount = secondTabMore.getAll_page();
                fragment.appendBonusList(msg.what, secondTabMore.getArrays());
                break;
            default:
                break;
        }
    }
}
