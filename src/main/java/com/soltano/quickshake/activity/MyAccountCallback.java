/*
 * Receives the replies for the three account tabs (cash, points and charity), which are told apart
 * by backType 0, 1 and 2. onResult decodes the bytes with AppState.charset and lets
 * ApiConfig.handleResponse vet the reply. It then stores the tab's page count on the activity,
 * turns each array element into a model with Gson, and posts the list to activity.handler, using
 * backType as the message code. MyAccountHandler uses that code to pick the matching show method.
 * onStatus handles a failed request by stopping that tab's spinner and showing the network error
 * toast. Both methods dismiss the dialog before they return.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CashDetailModel;
import com.soltano.quickshake.model.http.CharityDetailModel;
import com.soltano.quickshake.model.http.PointDetailModel;
import com.soltano.quickshake.util.AppState;
import com.common.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MyAccountCallback implements ResponseListener {

    private final MyAccountActivity activity;

    MyAccountCallback(MyAccountActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStatus(int status, int backType) {
        // The dialog is closed before the switch, so it closes even for a backType outside 0 to 2.
        activity.dismissDialog();

        // backType picks which tab's SwipeRefreshLayout to stop. Any other value stops none of
        // them, but the toast below still shows.
        switch (backType) {
            case 0:
                activity.cashRefresh.setRefreshing(false);
                break;
            case 1:
                activity.pointRefresh.setRefreshing(false);
                break;
            case 2:
                activity.charityRefresh.setRefreshing(false);
                break;
        }

        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean result, byte[] returnData, int backType) {
        // A single Gson instance parses every element of whichever array the branch reads.
        Gson gson = new Gson();
        switch (backType) {
            case 0:
                try {
                    String json = new String(returnData, AppState.charset);
                    // The body is parsed only when handleResponse returns true. Otherwise no
                    // message is posted and the tab keeps its current list, though the finally
                    // block still closes the dialog.
                    if (ApiConfig.handleResponse(activity, json)) {
                        JSONObject object = new JSONObject(json);
                        JSONArray array = object.getJSONArray("account_arrays");
                        // The page count is stored before any element is parsed. If a later
                        // element fails, the count is already updated but no list is posted.
                        activity.cashPageCount = object.getInt("page_count");
                        ArrayList<CashDetailModel> models = new ArrayList<>();
                        CashDetailModel model;
                        // Each element is turned back into a string and parsed alone. An empty
                        // array gives an empty list, which is still posted.
                        for (int i = 0; i < array.length(); i++) {
                            model = gson.fromJson(array.get(i).toString(), CashDetailModel.class);
                            models.add(model);
                        }

                        // Code 0 reaches MyAccountHandler, which passes the list to
                        // showCashDetails.
                        activity.sendMessage(0, models, activity.handler);
                    }
                } catch (Exception e) {
                    // Decode, JSON and Gson errors all land here. In this method, only this
                    // failure path stops the cash spinner.
                    activity.cashRefresh.setRefreshing(false);
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    // The finally block closes the dialog on success, on a rejected reply and on a
                    // parse failure alike.
                    activity.dismissDialog();
                }
                break;
            case 1:
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {
                        JSONObject object = new JSONObject(json);
                        JSONArray array = object.getJSONArray("score_arrays");
                        activity.pointPageCount = object.getInt("page_count");
                        ArrayList<PointDetailModel> models = new ArrayList<>();
                        PointDetailModel model;

                        for (int i = 0; i < array.length(); i++) {
                            model = gson.fromJson(array.get(i).toString(), PointDetailModel.class);
                            models.add(model);
                        }

                        activity.sendMessage(1, models, activity.handler);
                    }
                } catch (Exception e) {
                    activity.pointRefresh.setRefreshing(false);

                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
            case 2:
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {
                        JSONObject object = new JSONObject(json);
                        JSONArray array = object.getJSONArray("list");
                        // The charity reply uses different keys: "all_page" for the page count,
                        // plus a "total" balance that is read before the list.
                        activity.charityPageCount = object.getInt("all_page");
                        activity.charityBalance = object.getDouble("total");
                        CharityDetailModel model;
                        ArrayList<CharityDetailModel> models = new ArrayList<CharityDetailModel>();

                        for (int i = 0; i < array.length(); i++) {
                            model = gson.fromJson(array.get(i).toString(), CharityDetailModel.class);
                            models.add(model);
                        }

                        activity.sendMessage(2, models, activity.handler);
                    }

                } catch (Exception e) {
                    // Only the charity branch prints the stack trace before showing the toast.
                    e.printStackTrace();
                    activity.charityRefresh.setRefreshing(false);

                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
        }
    }
}
