/*
 * Receives HTTP results for ShakeActivity requests and branches on the request id: 0 is shop
 * detail, 1 is the shake result, 2 is a comment reply, 3 is a like and 4 is a share reward. Each
 * branch decodes the body with AppState.charset, parses it with Gson or JSONObject, and writes the
 * result back into the activity's fields and views. Shop detail is not drawn here; it is passed on
 * as shakeHandler message 0. The static ShakeActivity.requesting flag is cleared on network
 * failure, after every shake result, and on share rewards that are neither granted nor already
 * claimed. Parse errors end in a toast rather than propagating.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.BaseModel;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.model.http.ShopDetailModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.ui2.OptionDialog;
import com.soltano.quickshake.ui2.TipDialog;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import org.json.JSONObject;

class ShakeResponseHandler implements ResponseListener {

    final ShakeActivity activity;

    ShakeResponseHandler(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int state, int id) {
        // onStatus reports a failed request, so the flag is cleared to let the user shake again.
        ShakeActivity.requesting = false;
        ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean success, byte[] responseBody, int id) {
        Gson gson = new Gson();
        switch (id) {
            case 0:
                try {
                    String data = new String(responseBody, AppState.charset);
                    // ApiConfig.handleResponse decides whether the body is usable. Only then is
                    // the detail parsed and stored with its site, and message 0 posted so
                    // ShakeMessageHandler calls showDetail on the looper.
                    if (ApiConfig.handleResponse(activity, data)) {
                        ShopDetailModel detail = gson.fromJson(data, ShopDetailModel.class);
                        activity.shopDetail = detail;
                        activity.shopSite = detail.getShop_site();
                        activity.sendMessage(0, null, activity.shakeHandler);
                    }
                } catch (Exception e) {
                    ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
                }

                break;
            case 1:
                try {
                    String bonusData = new String(responseBody, AppState.charset);
                    Logger.log(bonusData);
                    activity.bonusDetail = gson.fromJson(bonusData, BonusDetailModel.class);
                    int code = activity.bonusDetail.getCode();
                    // Code 1 means a bonus was won: the tip dialog is shown, and its OK button
                    // posts message 1. Code 227 shows the option dialog with share, task and
                    // cancel buttons. Any other code shows the server's msg.
                    if (code == 1) {
                        // Each dialog is created once and then reused. It is shown again only when
                        // not already visible, so repeated results do not stack dialogs.
                        if (activity.bonusDialog == null) {
                            activity.bonusDialog = new TipDialog(activity, activity.clickListener);
                            activity.bonusDialog.show();
                        } else {
                            if (!activity.bonusDialog.isShowing()) {
                                activity.bonusDialog.show();
                            }
                        }

                    } else if (code == 227) {
                        if (activity.optionDialog == null) {
                            activity.optionDialog = new OptionDialog(activity, activity.clickListener);
                            activity.optionDialog.show();
                        } else {
                            if (!activity.optionDialog.isShowing()) {
                                activity.optionDialog.show();
                            }
                        }

                    } else {
                        ToastUtil.show(activity, activity.bonusDetail.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
                }
                // This runs after both the success and the exception paths, so a finished shake
                // never leaves the flag set.
                ShakeActivity.requesting = false;
                break;
            case 2:
                try {
                    String replyData = new String(responseBody, AppState.charset);
                    Logger.logTagged("data", replyData);
                    JSONObject jsonObject = new JSONObject(replyData);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 1) {
                        ToastUtil.show(activity, "回复成功");
                        // The server's fields complete the model that ShakeClickListener built
                        // from the typed text. The model is then placed at the top of the list and
                        // the input is cleared.
                        activity.commentModel.setCommentid(jsonObject.getString("commentid"));
                        activity.commentModel.setNick_name(jsonObject.getString("nick_name"));
                        activity.commentModel.setFace_url(jsonObject.getString("face_url"));
                        activity.commentModel.setTime(jsonObject.getString("time"));
                        activity.commentAdapter.prependComment(activity.commentModel);
                        activity.commentInput.setText("");
                    } else if (code == 215) {
                        ToastUtil.show(activity, "请完善个人信息后，再发表回复");
                        activity.startActivity(new Intent(activity, UserInfoActivity.class));
                    } else {
                        ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
                    }
                    // If the reply button had moved the pager to page 1, the pager returns to page
                    // 0 whatever the outcome.
                    if (activity.pagerIndex == 1) {
                        activity.pagerIndex = 0;
                        activity.viewPager.setCurrentItem(activity.pagerIndex);
                    }
                    activity.dismissDialog();
                } catch (Exception e) {
                    activity.dismissDialog();
                    ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
            case 3:
                try {
                    String praiseInfo = new String(responseBody, AppState.charset);
                    JSONObject object = new JSONObject(praiseInfo);
                    int praiseCode = object.getInt("code");
                    String praiseMsg = object.getString("msg");
                    if (praiseCode == 1) {
                        ToastUtil.show(activity, "点赞成功 ");
                        // The label shows the stored count plus one. For example, praise_num 5
                        // becomes "(6)".
                        activity.praiseCountText.setText("(" + (activity.shopDetail.getPraise_num() + 1) + ")");
                        if (activity.praiseContainer.getVisibility() == View.GONE) {
                            activity.praiseContainer.setVisibility(View.VISIBLE);
                        }
                        CircleImageView imageView = new CircleImageView(activity);
                        // The liker's avatar is 36dp square with a 20px right margin and is
                        // inserted at index 0, so the newest liker appears first.
                        int dp = DensityUtils.dpToPx(activity, 36.0F);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, dp);
                        layoutParams.setMargins(0, 0, 20, 0);
                        imageView.setLayoutParams(layoutParams);
                        activity.imageLoader.displayImage(AppState.loginUser.getFace_url(), imageView, ImageLoaderHelper.createDefaultDisplayOptions());
                        activity.praiseContainer.addView(imageView, 0);
                        // The count label is there only when the bonus had likes already.
                        View view = activity.praiseContainer.getChildAt(activity.praiseContainer.getChildCount() - 1);
                        // When the last child is a TextView, it receives the same count plus one
                        // as the header label.
                        if (view instanceof TextView) {
                            ((TextView) view).setText(activity.shopDetail.getPraise_num() + 1 + "");
                        }

                    } else if (praiseCode == 215) {
                        ToastUtil.show(activity, "请完善个人信息后，再点赞");
                        activity.startActivity(new Intent(activity, UserInfoActivity.class));

                    } else {
                        ToastUtil.show(activity, praiseMsg);
                    }

                    activity.dismissDialog();
                } catch (Exception e) {
                    ToastUtil.show(activity, "点赞失败了 请重试 ");
                    e.printStackTrace();
                }
                break;
            case 4:
                // The loading dialog is dismissed before parsing, so it closes on every outcome of
                // this request, including exceptions.
                activity.loadingDialog.dismiss();
                try {
                    String responseData = new String(responseBody, AppState.charset);
                    Logger.logTagged("ShareData", responseData);
                    BaseModel model = gson.fromJson(responseData, BaseModel.class);
                    int code = model.getCode();
                    // Code 1 means the reward was granted and code 229 means today's share was
                    // already counted. On these two codes requesting is left as it is. Other codes
                    // and errors clear it.
                    if (code == 1) {
                        ToastUtil.show(activity, "成功获得");
                    } else if (code == 229) {
                        ToastUtil.show(activity, "您在今天这次操作之前已经分享过了");
                    } else {
                        ShakeActivity.requesting = false;
                        ToastUtil.show(activity, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShakeActivity.requesting = false;
                    ToastUtil.showWarning(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
        }
    }
}
