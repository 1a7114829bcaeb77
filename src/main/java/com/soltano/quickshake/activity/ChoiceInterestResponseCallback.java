/*
 * Receives HTTP results for the interest picker and turns each request type into UI work. Types 0
 * and 1 parse a tag_arrays list and post it to the activity's handler. Type 2 records the id of a
 * new tag. Type 3 confirms the saved selection and returns it to the caller. Every result path
 * ends by dismissing the loading dialog.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.InterestModel;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChoiceInterestResponseCallback implements ResponseListener {

    final ChoiceInterestActivity activity;

    ChoiceInterestResponseCallback(ChoiceInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {

        // Every transport failure drops the loading dialog and shows the same network error toast.
        Logger.log("通讯异常", errorCode + "");
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] responseData, int requestType) {

        // One Gson instance is shared by every case below to map each JSON tag object to an
        // InterestModel.
        Gson gson = new Gson();
        // The request type is the id the activity passed with each request. Types 0 and 1 parse
        // the same response and differ only in the handler code they send.
        switch (requestType) {
            case 0:
                try {
                    // The bytes are decoded with the app-wide charset. handleResponse then decides
                    // success, and when it returns false this callback only dismisses the dialog.
                    String response = new String(responseData, AppState.charset);
                    boolean result = ApiConfig.handleResponse(activity, response);
                    if (result) {
                        JSONObject data = new JSONObject(response);
                        JSONArray jsonArray = data.getJSONArray("tag_arrays");
                        ArrayList<InterestModel> modelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InterestModel model = gson.fromJson(jsonArray.get(i).toString(), InterestModel.class);
                            modelList.add(model);
                        }

                        // An empty tag list sends no message, so the screen keeps whatever tags it
                        // already showed.
                        if (modelList.size() != 0) {
                            activity.sendMessage(0, modelList, activity.tagHandler);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including malformed JSON or a missing tag_arrays key, shows
                    // the same network toast.
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {

                    // Doing this in finally hides the dialog on success, on a rejected response
                    // and on an exception.
                    activity.dismissDialog();
                }
                break;
            case 1:
                try {
                    String response = new String(responseData, AppState.charset);
                    boolean result = ApiConfig.handleResponse(activity, response);
                    if (result) {

                        JSONObject data = new JSONObject(response);
                        JSONArray jsonArray = data.getJSONArray("tag_arrays");
                        ArrayList<InterestModel> modelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InterestModel model = gson.fromJson(jsonArray.get(i).toString(), InterestModel.class);
                            modelList.add(model);
                        }

                        if (modelList.size() != 0) {
                            activity.sendMessage(1, modelList, activity.tagHandler);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {

                    activity.dismissDialog();
                }
                break;
            case 2:
                try {
                    String response = new String(responseData, AppState.charset);
                    boolean result = ApiConfig.handleResponse(activity, response);
                    if (result) {
                        JSONObject data = new JSONObject(response);
                        // The server's tagid is written into the pending tempInterest. The
                        // handler's code 2 then adds that object to the screen.
                        String interestId = data.getString("tagid");
                        activity.tempInterest.setId(interestId);
                        activity.sendMessage(2, activity.tempInterest, activity.tagHandler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {

                    activity.dismissDialog();
                }
                break;
            case 3:
                try {
                    String response = new String(responseData, AppState.charset);
                    boolean result = ApiConfig.handleResponse(activity, response);
                    if (result) {
                        ToastUtil.show(activity, "兴趣添加成功");
                        Intent intent = new Intent();
                        String interestStr = "";
                        // The names are joined with commas. The loop covers all but the last,
                        // which is added without a trailing comma. For example, A, B, C gives
                        // "A,B," and then "A,B,C".
                        for (int i=0;i<activity.selectedInterests.size()-1;i++) {
                            InterestModel interest = activity.selectedInterests.get(i);
                            interestStr += interest.getTagname() + ",";
                        }
                        // With no selected interests, the index here is -1 and get throws. The
                        // catch then shows the network toast and the screen does not finish.
                        interestStr += activity.selectedInterests.get(activity.selectedInterests.size()-1).getTagname();
                        // The caller gets the joined names under the key "str", together with
                        // RESULT_OK.
                        intent.putExtra("str", interestStr);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {

                    activity.dismissDialog();
                }
                break;
        }
    }
}
