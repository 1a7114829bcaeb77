/*
 * Handles ShopDetailActivity's network replies, with the request id choosing one of four flows.
 * Requests 0 and 1 parse a shop or task detail with Gson, store it on the activity, and message
 * its handler so the views refresh on that handler's thread. Request 2 reads a comment-reply
 * result and prepends the reply to the comment list. Request 3 reads a like result and adds the
 * login user's avatar to the praise row. All four cases close the activity dialog in a finally
 * block, so it closes whether the parse succeeds or throws.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.ShopDetailModel;
import com.soltano.quickshake.model.http.TaskDetailModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import org.json.JSONObject;

class ShopDetailNetCallback
        implements ResponseListener {
    final ShopDetailActivity shopActivity;

    ShopDetailNetCallback(ShopDetailActivity shopactivity) {
        shopActivity = shopactivity;
    }

    @Override
    public void onStatus(int i, int j) {
        ToastUtil.showError(shopActivity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
    }

    @Override
    public void onResult(boolean flag, byte data[], int i) {
        // A fresh Gson is built for every reply, but only cases 0 and 1 use it; cases 2 and 3 read
        // the JSON with org.json.
        Gson gson = new Gson();
        switch (i) {
            default:
                break;

            case 0: // '\0'
                try {
                    String s = new String(data, AppState.charset);
                    // When handleResponse returns false, nothing is stored and no message is sent,
                    // but the finally block still closes the dialog.
                    if (ApiConfig.handleResponse(shopActivity, s)) {
                        ShopDetailModel shopdetailmodel = gson.fromJson(s, com.soltano.quickshake.model.http.ShopDetailModel.class);
                        // Both fields are set before the message is queued, so the handler's later
                        // refresh runs after the new detail is in place.
                        shopActivity.shopDetail = shopdetailmodel;
                        shopActivity.shopSite = shopdetailmodel.getShop_site();
                        // The message carries null, so the data reach the activity only through
                        // the fields set above.
                        shopActivity.sendMessage(0, null, shopActivity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(shopActivity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uff0c\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                } finally {
                    shopActivity.dismissDialog();
                }
                break;

            case 1: // '\001'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(shopActivity, s)) {
                        TaskDetailModel taskdetailmodel = gson.fromJson(s, com.soltano.quickshake.model.http.TaskDetailModel.class);
                        // As with request 0, the field is written first and the message only
                        // signals that a refresh is due.
                        shopActivity.taskDetail = taskdetailmodel;
                        shopActivity.sendMessage(1, null, shopActivity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(shopActivity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uff0c\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                } finally {
                    shopActivity.dismissDialog();
                }
                break;

            case 2: // '\002'
                try {
                    String s = new String(data, AppState.charset);
                    JSONObject jsonobject = new JSONObject(s);
                    // getInt throws JSONException when "code" is missing or not numeric; the catch
                    // below then shows the error toast, and the pager reset after the if chain is
                    // skipped.
                    int code = jsonobject.getInt("code");
                    jsonobject.getString("msg");
                    // Code 1 means success. The reply's commentid, nick_name, face_url and time
                    // are copied into the activity's pending replyModel. That model is put first
                    // in the comment adapter, and the input box is emptied.
                    if (code == 1) {
                        ToastUtil.showToast(shopActivity, "\u56DE\u590D\u6210\u529F");
                        shopActivity.replyModel.setCommentid(jsonobject.getString("commentid"));
                        shopActivity.replyModel.setNick_name(jsonobject.getString("nick_name"));
                        shopActivity.replyModel.setFace_url(jsonobject.getString("face_url"));
                        shopActivity.replyModel.setTime(jsonobject.getString("time"));
                        shopActivity.commentAdapter.prependComment(shopActivity.replyModel);
                        shopActivity.commentInput.setText("");
                    } else {
                        // Code 215 shows a toast and opens UserInfoActivity; any other non-1 code
                        // gets the generic error toast.
                        if (code == 215) {
                            ToastUtil.showToast(shopActivity, "\u8BF7\u5B8C\u5584\u4E2A\u4EBA\u4FE1\u606F\u540E\uFF0C\u518D\u53D1\u8868\u56DE\u590D");
                            shopActivity.startActivity(new Intent(shopActivity, UserInfoActivity.class));
                        } else {
                            ToastUtil.showError(shopActivity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uff0c\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                        }
                    }
                    // Runs after every parsed reply, success or not: when pagerIndex is 1 it
                    // resets to 0 and the comment pager returns to page 0.
                    if (shopActivity.pagerIndex == 1) {
                        shopActivity.pagerIndex = 0;
                        shopActivity.commentPager.setCurrentItem(shopActivity.pagerIndex);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(shopActivity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uff0c\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                } finally {
                    shopActivity.dismissDialog();
                }
                break;

            case 3: // '\003'
                try {
                    String s = new String(data, AppState.charset);
                    JSONObject jsonobject = new JSONObject(s);
                    int code = jsonobject.getInt("code");
                    String msg = jsonobject.getString("msg");
                    if (code == 1) {
                        ToastUtil.showToast(shopActivity, "\u70B9\u8D5E\u6210\u529F ");
                        // The likes loaded for the shop (type 0) or the task (type 1).
                        int praiseNum = shopActivity.type == 0 ? shopActivity.shopDetail.getPraise_num() : shopActivity.taskDetail.getPraise_num();
                        // The label shows the loaded count plus one, e.g. 4 loaded likes give
                        // "(5)".
                        shopActivity.praiseCountView.setText((new StringBuilder()).append("(").append(praiseNum + 1).append(")").toString());
                        // The container is shown the first
                        // time a praise is added.
                        if (shopActivity.praiseContainer.getVisibility() == View.GONE)
                            shopActivity.praiseContainer.setVisibility(View.VISIBLE);
                        CircleImageView circleimageview = new CircleImageView(shopActivity);
                        // 36 dp is converted to pixels for the device density and used for both
                        // width and height, so the avatar is square; the 20 px right margin
                        // separates it from the next child.
                        int size = DensityUtils.dpToPx(shopActivity, 36F);
                        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(size, size);
                        layoutparams.setMargins(0, 0, 20, 0);
                        circleimageview.setLayoutParams(layoutparams);
                        // The new avatar shows the login user's face_url with the default display
                        // options.
                        shopActivity.imageLoader.displayImage(AppState.loginUser.getFace_url(), circleimageview, ImageLoaderHelper.createDefaultDisplayOptions());
                        // Inserted before the last child, the count TextView when there were
                        // likes already, so the count stays last.
                        shopActivity.praiseContainer.addView(circleimageview, shopActivity.praiseContainer.getChildCount() - 1);
                        // The last child is read again after the insert. When the container was
                        // empty, addView at index -1 appends the avatar at the end, so the last
                        // child is the avatar itself and no count text is changed.
                        View count = shopActivity.praiseContainer.getChildAt(shopActivity.praiseContainer.getChildCount() - 1);
                        // Only a TextView in last place gets the bare count, e.g. "5" without the
                        // parentheses used above.
                        if (count instanceof TextView) {
                            ((TextView) count).setText((new StringBuilder()).append("").append(praiseNum + 1).toString());
                        }
                    } else {
                        if (code == 215) {
                            ToastUtil.showToast(shopActivity, "\u8BF7\u5B8C\u5584\u4E2A\u4EBA\u4FE1\u606F\u540E\uFF0C\u518D\u70B9\u8D5E");
                            shopActivity.startActivity(new Intent(shopActivity, UserInfoActivity.class));
                        } else {
                            // Failure codes other than 215 show the server's msg text.
                            ToastUtil.showToast(shopActivity, msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, such as reading praise_num before a detail has loaded,
                    // shows a like-specific failure toast rather than the network one, and prints
                    // the stack trace.
                    ToastUtil.showToast(shopActivity, "\u70B9\u8D5E\u5931\u8D25\u4E86 \u8BF7\u91CD\u8BD5 ");
                    e.printStackTrace();
                } finally {
                    shopActivity.dismissDialog();
                }
                break;
        }
    }
}
