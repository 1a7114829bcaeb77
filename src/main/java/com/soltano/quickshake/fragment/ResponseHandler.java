/*
 * For every known request id, the body is decoded with AppState.charset and acted on only when
 * ApiConfig.handleResponse returns true. Any exception while decoding, parsing or applying the
 * result shows the same network toast, and a finally block dismisses the loading dialog. Ids 8 and
 * 9 write AppState and the level view directly. Ids 0, 1 and 2 first update fragment fields such
 * as bonusInfo, pageCount and calendar, and only then post the model, so the handler finds those
 * fields already set. onStatus is the failure path and also stops the refresh spinner.
 */
package com.soltano.quickshake.fragment;

import com.google.gson.Gson;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusInfoModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.common.util.ToastUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Routes HTTP callbacks for HomeFragment by requestId: 8 and 9 update global user state, 0, 1 and 2
 * load bonus pages and hand the parsed model to the fragment's handler.
 */
class ResponseHandler implements ResponseListener
{

    final HomeFragment fragment;

    ResponseHandler(HomeFragment  fragment)
    {
        this.fragment=fragment;
    }


    /**
     * Failure path for every request id: whatever the errorCode, it stops the refresh spinner,
     * closes the loading dialog and shows the network toast.
     */
    @Override
    public void onStatus(final int errorCode, final int requestId)
    {
        // Request 1 undoes the pageIndex increment made before a page request, so a retry asks for
        // the same page again rather than skipping one.
        if(requestId == 1)
        {
            this.fragment.pageIndex--;
        }
        fragment.refreshLayout.setRefreshing(false);
        fragment.dismissLoadingDialog();
        ToastUtil.show(fragment.getActivity(),"\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");

    }

    @Override
    public void onResult(final boolean successful, final byte[] response, final int requestId)
    {
        // A new Gson is built for each callback; only ids 0, 1 and 2 use it.
        Gson gson = new Gson();
        switch (requestId)
        {
            case 8:
            {
                try
                {
                    String result = new String(response, AppState.charset);
                    boolean res = ApiConfig.handleResponse(fragment.getActivity(), result);
                    if(res)
                    {
                        JSONObject object = new JSONObject(result);
                        // getInt throws when a key is missing or not numeric. That skips the
                        // shakesLeft and badge update and shows the toast instead.
                        int lave=object.getInt("lave");
                        int total=object.getInt("total");

                        AppState.shakesLeft = lave;
                        ((MainActivity)this.fragment.getActivity()).updateBadge();
                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.show(fragment.getActivity(), "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                finally
                {
                    fragment.dismissLoadingDialog();
                }
            }
            break;
            case 9:
            {
                try
                {
                    String result = new String(response,  AppState.charset);

                    boolean res = ApiConfig.handleResponse(fragment.getActivity(), result);
                    if(res)
                    {
                        JSONObject object = new JSONObject(result);
                        int score=object.getInt("score");
                        String money=object.getString("cash");

                        // The level is looked up from the score in AppState.levels, and its string
                        // id is parsed to an int to pick the background. A non-numeric id throws
                        // NumberFormatException into the catch before point and money are stored,
                        // so loginUser keeps its old values.
                        int id= Integer.valueOf(CommonUtil.findLevel(score, AppState.levels).getId());
                        CommonUtil.setLevelBackground(id, fragment.levelView);
                        AppState.loginUser.setPoint(score);
                        AppState.loginUser.setMoney(money);

                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.show(fragment.getActivity(), "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                finally
                {
                    fragment.dismissLoadingDialog();
                }
            }
            break;
            case 0:
            {
                try
                {

                    String result = new String(response,  AppState.charset);

                    boolean res = ApiConfig.handleResponse(fragment.getActivity(), result);
                    if(res)
                    {
                        BonusInfoModel model = gson.fromJson(result, BonusInfoModel.class);

                        fragment.bonusInfo = model;
                        fragment.pageCount = fragment.bonusInfo.getAll_page();

                        fragment.calendar = Calendar.getInstance();
                        // The stamp is in seconds. Multiplying by 1000L forces long arithmetic, so
                        // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing an
                        // int.
                        fragment.calendar.setTimeInMillis(fragment.bonusInfo.getStamp() * 1000L);

                        AppState.sharemsg = fragment.bonusInfo.getSharemsg();

                        fragment.sendHandlerMessage(0, model, fragment.handler);
                        // Cleared only after a successful first-page load, so a failed load leaves
                        // reloadHome as it was.
                        AppState.reloadHome = false;
                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.show(fragment.getActivity(), "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                finally
                {
                    fragment.dismissLoadingDialog();
                }
            }
            break;
            case 1:
            {
                try
                {
                    String result = new String(response,  AppState.charset);
                    boolean res = ApiConfig.handleResponse(fragment.getActivity(), result);
                    if(res)
                    {
                        // A later page is forwarded as message 1 without replacing
                        // fragment.bonusInfo, so banner media and the calendar still come from the
                        // last id 0 or id 2 load.
                        BonusInfoModel model = gson.fromJson(result, BonusInfoModel.class);
                        fragment.pageCount = fragment.bonusInfo.getAll_page();
                        fragment.sendHandlerMessage(1, model, fragment.handler);
                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.show(fragment.getActivity(), "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                finally
                {
                    fragment.dismissLoadingDialog();
                }
            }
            break;
            case 2:
            {
                try
                {
                    String result = new String(response, AppState.charset);
                    boolean res = ApiConfig.handleResponse(fragment.getActivity(), result);
                    if(res)
                    {
                        BonusInfoModel model = gson.fromJson(result, BonusInfoModel.class);
                        // Case 2 replaces bonusInfo and the calendar like case 0, but leaves
                        // pageCount, sharemsg and reloadHome alone.
                        fragment.bonusInfo = model;

                        fragment.calendar = Calendar.getInstance();
                        fragment.calendar.setTimeInMillis(fragment.bonusInfo.getStamp() *1000L);
                        // Posted only after bonusInfo and calendar are replaced, so both are
                        // current when the handler processes message 2.
                        fragment.sendHandlerMessage(2, model, fragment.handler);
                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.show(fragment.getActivity(), "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                finally
                {
                    fragment.dismissLoadingDialog();
                }
            }
            break;
            // Any other id is ignored: no toast is shown and the loading dialog is not dismissed
            // here.
            default:
                break;
        }
    }
}
