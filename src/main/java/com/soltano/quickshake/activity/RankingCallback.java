/*
 * Parses ranking replies for the ranking list screen. Request ids 2, 3 and 4 take the same path.
 * The body is decoded with AppState.charset and must be accepted by ApiConfig.handleResponse. The
 * "rank_arrays" JSON array is then read, each element is converted to a RankingModel with Gson,
 * and the list is posted to the activity's handler under the same id. RankingHandler uses that id
 * to choose which of the three lists gets the data. The loading dialog is closed after every reply
 * on those ids, whether it succeeds, is rejected or throws.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.RankingModel;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RankingCallback implements ResponseListener {

    final RankingListActivity activity;

    RankingCallback(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] bytes, int id) {
        // One Gson instance serves every element of the array.
        Gson gson = new Gson();
        switch (id) {
            case 2:
                try {
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        JSONObject obj = new JSONObject(result);
                        // getJSONArray throws when the key is missing or does not hold an array.
                        // The exception lands in the catch and shows the toast.
                        JSONArray array = obj.getJSONArray("rank_arrays");

                        ArrayList<RankingModel> list = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into JSON text and parsed on its own. An
                            // empty array gives an empty list, which is still posted.
                            RankingModel model = gson.fromJson(array.get(i).toString(), RankingModel.class);
                            list.add(model);
                        }
                        activity.sendMessage(2, list, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
            case 3:
                try {
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        JSONObject obj = new JSONObject(result);
                        JSONArray array = obj.getJSONArray("rank_arrays");

                        ArrayList<RankingModel> list = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            RankingModel model = gson.fromJson(array.get(i).toString(), RankingModel.class);
                            list.add(model);
                        }
                        activity.sendMessage(3, list, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
            case 4:
                try {
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        JSONObject obj = new JSONObject(result);
                        JSONArray array = obj.getJSONArray("rank_arrays");

                        ArrayList<RankingModel> list = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            RankingModel model = gson.fromJson(array.get(i).toString(), RankingModel.class);
                            list.add(model);
                        }
                        activity.sendMessage(4, list, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
        }
    }
}
