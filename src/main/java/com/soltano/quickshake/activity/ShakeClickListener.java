/*
 * Routes each tap on the shake screen and its dialogs to an action on the owning ShakeActivity,
 * choosing the action by view id in one switch. The listener keeps no state of its own. It reads
 * and writes the activity's fields (shopDetail, shopSite, commentModel, pagerIndex, the dialogs)
 * and calls its methods. The header call and map buttons rely on shopDetail having been stored by
 * the shop-detail response. A comment send prepares commentModel here, and ShakeResponseHandler
 * later completes that model with the server's fields.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

class ShakeClickListener implements View.OnClickListener {

    final ShakeActivity activity;

    ShakeClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                activity.finish();
                break;
            case R.id.reply_comment_layout:
                // pagerIndex is set together with the pager, so that when a reply result arrives
                // ShakeResponseHandler sees index 1 and moves the pager back to page 0.
                activity.pagerIndex = 1;
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.reply_send:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // empty-reply toast instead of sending.
                String content = activity.commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // A fresh model is built for each send before sendComment runs. On success,
                    // ShakeResponseHandler fills in commentid, nick_name, face_url and time, then
                    // prepends this same object to the comment list.
                    activity.commentModel = new CommentSimpleModel();
                    activity.commentModel.setAgent(AppState.deviceModel);
                    activity.commentModel.setContent(content);
                    activity.sendComment(content);
                } else {
                    ToastUtil.show(activity, "回复内容不能为空");
                }
                break;
            case R.id.header_phone:
                // A null or empty phone shows a toast instead of starting the dialer.
                if (!TextUtils.isEmpty(activity.shopDetail.getShop_phone())) {
                    CommonUtil.callPhone(activity, activity.shopDetail.getShop_phone());
                } else {
                    ToastUtil.show(activity, "电话为空");
                }
                break;
            case R.id.header_address:
                // A zero latitude or longitude is taken to mean the shop has no location, so the
                // map screen opens only when both are non-zero.
                if (activity.shopDetail.getLatitude() != 0 && activity.shopDetail.getLongitude() != 0) {
                    Intent intent = new Intent(activity, ShopLocationActivity.class);
                    intent.putExtra("longitude", activity.shopDetail.getLongitude());
                    intent.putExtra("latitude", activity.shopDetail.getLatitude());
                    intent.putExtra("name", activity.shopDetail.getShop_title());
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, "未能获得当前商户的地理位置数据");
                }
                break;
            case R.id.header_share_button:
                // The analytics event is logged on every tap, whether or not a link can be opened.
                MobclickAgent.onEvent(activity, "shakeactivity_tosee");
                if (!TextUtils.isEmpty(activity.shopSite)) {
                    if (activity.shopSite.contains("http://") || activity.shopSite.contains("https://")) {
                        Uri uri = Uri.parse(activity.shopSite);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.show(activity, "暂无链接");
                    }

                } else {
                    ToastUtil.show(activity, "暂无链接");
                }

                break;
            case R.id.tv_dialog_ok:
                // After the bonus dialog closes, message 1 carries bonusDetail to
                // ShakeMessageHandler, which opens the puzzle or advert screen for it.
                activity.bonusDialog.cancel();
                ToastUtil.show(activity, "摇到一个红包");
                activity.sendMessage(1, activity.bonusDetail, activity.shakeHandler);
                break;
            case R.id.tv_dialog_option:
                //分享
                if (activity.wxApi.isWXAppInstalled()) {
                    activity.optionDialog.cancel();
                    // The shared link is the base_url string resource followed by a fixed download
                    // path and query.
                    String url = activity.getResources().getString(R.string.base_url) + "/download?from=add_shake_num";
                    // The fixed title is shared with or without a token; the token is never shared.
                    if (TextUtils.isEmpty(AppState.token)) {
                        activity.shareToWeixin(url, "快摇吧-摇现金，可提现！", "快摇吧-抢红包神器，开启红包之旅。");
                    } else {
                        activity.shareToWeixin(url, "快摇吧-摇现金，可提现！", "快摇吧-抢红包神器，开启红包之旅。");
                    }
                    // The shared AppState flag is raised only after the share has been handed to
                    // WeChat.
                    AppState.shareStarted = true;
                } else {
                    ToastUtil.show(activity, "您还未安装微信，请安装后进行操作");
                }
                break;
            case R.id.reply_praise_layout:
            case R.id.header_praise_button:
                activity.praise();
                break;
            case R.id.tv_dialog_cancel:
                activity.optionDialog.cancel();
                // Cancelling the option dialog clears the static requesting flag, which
                // ShakeResponseHandler otherwise clears when a request ends, so a new shake
                // request can go out.
                ShakeActivity.requesting = false;
                break;
            case R.id.tv_do_task:
                activity.optionDialog.cancel();
                Intent intent = new Intent(activity, TaskActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.header_comment_image:
                activity.onCommentOptionClick();
                break;
            case R.id.shake_image:
                activity.onShake();
                break;
        }
    }

}
