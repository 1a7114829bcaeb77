/*
 * Receives the bonus list responses for FindFragment's two tabs. Codes 0 and 1 are first-page
 * loads of the first and second tab, and codes 2 and 3 are their load-more requests. Each code
 * takes the same steps: decode with AppState.charset, check with ApiConfig.handleResponse, parse a
 * FindBonusModel and post it to the fragment's handler with the code unchanged, where
 * FindBonusMessageHandler applies it.
 */
package com.soltano.quickshake.fragment;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.FindBonusModel;
import com.soltano.quickshake.util.AppState;

class FindBonusRequestCallback implements ResponseListener {

    final FindFragment fragment;

    FindBonusRequestCallback(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onStatus(int status, int requestCode) {
        // Failure status hides the dialog, but onResult never does, so only failures close it
        // here. Both pull spinners stop, and a failed load-more (2 or 3) gives its page back.
        fragment.dismissLoadingDialog();
        fragment.firstRefreshLayout.setRefreshing(false);
        fragment.secondRefreshLayout.setRefreshing(false);
        // Rolling back keeps the counter in step with the pages shown: if FindLoadMoreListener
        // raised firstPage from 2 to 3, a failure returns it to 2, so the next scroll asks for
        // page 3 again.
        if (requestCode == 2) {
            fragment.firstPage--;
        } else if (requestCode == 3) {
            fragment.secondPage--;
        }
        ToastUtil.showError(fragment.getActivity(), "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean success, byte[] response, int requestCode) {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:  //加载第一页数据
                try {
                    String res = new String(response, AppState.charset);
                    // A response that handleResponse rejects is dropped without a toast, and a
                    // refresh spinner stays on, since only the handler or onStatus stops it.
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        FindBonusModel model = gson.fromJson(res, FindBonusModel.class);
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    // Decode or parse failures are only printed: unlike onStatus, no toast appears
                    // and a load-more page counter is not rolled back.
                    e.printStackTrace();
                }
                break;
            case 1:  //加载第二页数据
                try {
                    String res = new String(response, AppState.charset);
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        FindBonusModel model = gson.fromJson(res, FindBonusModel.class);
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:  //加载更多第一页的数据
                try {
                    String res = new String(response, AppState.charset);
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        FindBonusModel model = gson.fromJson(res, FindBonusModel.class);
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:  //加载更多第二页的数据
                try {
                    String res = new String(response, AppState.charset);
                    if (ApiConfig.handleResponse(fragment.getActivity(), res)) {
                        FindBonusModel model = gson.fromJson(res, FindBonusModel.class);
                        fragment.sendHandlerMessage(requestCode, model, fragment.handler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
