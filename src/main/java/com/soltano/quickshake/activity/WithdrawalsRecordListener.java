/*
 * Receives the withdrawal-record replies and updates WithdrawalsRecordActivity. Every reply, and
 * any transport failure, first stops the refresh indicator and dismisses the dialog. Each body is
 * decoded with AppState.charset, checked by ApiConfig.handleResponse and parsed with Gson. Page
 * replies update totalPage and hand the records to the activity, and a detail reply opens
 * WithdrawalsResultActivity.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.WithdrawalDetialModel;
import com.soltano.quickshake.model.http.WithdrawalsRecordAllModel;
import com.soltano.quickshake.util.AppState;

/**
 * Handles the withdrawal-record requests; the requestId argument tells which request answered: 0
 * first page, 1 next page, 2 one record's detail.
 */
class WithdrawalsRecordListener implements ResponseListener {
    
    final WithdrawalsRecordActivity activity;
    
    
    
    WithdrawalsRecordListener( WithdrawalsRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatus(int errorCode, int requestId) {
        
        // Clears both busy indicators before the toast so a failed request does not leave the
        // screen waiting.
        activity.refreshLayout.setRefreshing(false);
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }
    
    @Override
    public void onResult(boolean ok, byte[] result, int requestId) {
        // Cleared before the switch for every requestId, so it also happens when parsing throws or
        // the id is unknown.
        activity.dismissDialog();
        activity.refreshLayout.setRefreshing(false);
        // An unknown requestId falls through the switch, and only the indicators are cleared.
        switch (requestId) {
            case 0:
                
                try {
                    String bodyStr = new String(result, AppState.charset);
                    if (ApiConfig.handleResponse(activity, bodyStr)) {
                        WithdrawalsRecordAllModel model = new Gson().fromJson(bodyStr, WithdrawalsRecordAllModel.class);
                        // totalPage is overwritten from all_page on every page reply.
                        activity.totalPage = model.getAll_page();
                        // Request 0 replaces the shown list, while request 1 appends to it.
                        activity.showRecords(model.getArrays());
                        
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, so a bad reply leaves the list as it was.
                    e.printStackTrace();
                }
                
                break;
            case 1:
                try {
                    String bodyStr = new String(result, AppState.charset);
                    if (ApiConfig.handleResponse(activity, bodyStr)) {
                        WithdrawalsRecordAllModel model = new Gson().fromJson(bodyStr, WithdrawalsRecordAllModel.class);
                        // A next-page reply also refreshes totalPage before appending.
                        activity.totalPage = model.getAll_page();
                        activity.appendRecords(model.getArrays());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                break;
            
            case 2:
                try {
                    String bodyStr = new String(result, AppState.charset);
                    if (ApiConfig.handleResponse(activity, bodyStr)) {
                        
                        // Request 2 opens the result screen with the parsed detail passed under
                        // the "model" extra.
                        WithdrawalDetialModel model = new Gson().fromJson(bodyStr, WithdrawalDetialModel.class);
                        // The record list is left unchanged while the detail screen opens on top.
                        Intent intent = new Intent(activity, WithdrawalsResultActivity.class);
                        intent.putExtra("model", model);
                        activity.startActivity(intent);
                        
                        
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                break;
        }
    }
}
