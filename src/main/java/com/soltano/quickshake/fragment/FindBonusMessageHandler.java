package com.soltano.quickshake.fragment;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.FindBonusModel;

/**
 * Stores the total page count from each response so the load-more listener knows when to stop; 0
 * and 1 replace a list, 2 and 3 append.
 */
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
                // Only the first-page reloads turn off a spinner; load-more messages leave the
                // layouts untouched.
                fragment.firstRefreshLayout.setRefreshing(false);  //关闭刷新动画
                FindBonusModel model0 = (FindBonusModel) msg.obj;
                fragment.loadedFirst = model0.getAll_page();
                fragment.showBonusList(msg.what, model0.getArrays());
                break;
            case 1:  //加载第二页数据
                FindBonusModel model1 = (FindBonusModel) msg.obj;
                fragment.loadedSecond = model1.getAll_page();
                fragment.showBonusList(msg.what, model1.getArrays());
                fragment.secondRefreshLayout.setRefreshing(false);  //关闭刷新动画
                break;
            case 2:    //加载更多第一页数据
                FindBonusModel model2 = (FindBonusModel) msg.obj;
                fragment.loadedFirst = model2.getAll_page();
                fragment.appendBonusList(msg.what, model2.getArrays());
                break;
            case 3:    //加载更多第二页数据
                FindBonusModel model3 = (FindBonusModel) msg.obj;
                fragment.loadedSecond = model3.getAll_page();
                fragment.appendBonusList(msg.what, model3.getArrays());
                break;
            default:
                break;
        }
    }
}
