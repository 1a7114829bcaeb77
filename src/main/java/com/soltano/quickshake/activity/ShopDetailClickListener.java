/*
 * Handles taps on the shop detail screen, much as ShakeClickListener does on the shake screen:
 * going back, calling the shop, opening its map, switching the pager to the reply page, liking,
 * sending a comment and opening the shop site. It keeps no state and works through
 * ShopDetailActivity's fields. shopDetail must be set before the phone and location buttons are
 * used, and replyModel is built here before submitComment runs.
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

class ShopDetailClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_layout:
                activity.finish();
                break;
            case R.id.shop_detail_bottom_viewgroup:
                // A null or empty phone shows a toast instead of starting the dialer.
                if (!TextUtils.isEmpty(activity.shopDetail.getShop_phone())) {
                    CommonUtil.callPhone(activity, activity.shopDetail.getShop_phone());
                } else {
                    ToastUtil.show(activity, "电话为空");
                }
                break;
            case R.id.shop_detail_interact_viewgroup:
                // A zero latitude or longitude is taken to mean no location, so the map opens only
                // when both are non-zero.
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
            case R.id.shop_detail_comment_viewgroup:
            case R.id.shop_detail_header_coin_imageview:

                // Index 1 marks the reply page. ShopDetailScrollListener sets it back to 0 on the
                // list's next scroll-state change.
                activity.pagerIndex = 1;
                activity.commentPager.setCurrentItem(activity.pagerIndex);//切换到回复界面

                break;
            case R.id.shop_detail_header_like_button:
            case R.id.fakeRelativeLayout1:
                activity.praise();
                break;
            case R.id.comment_input_button:
                // The text is trimmed, so input made only of spaces is rejected with the
                // empty-reply toast.
                String content = activity.commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // A new model per send records the device model as agent and the trimmed text,
                    // and is ready before submitComment is called.
                    activity.replyModel = new CommentSimpleModel();
                    activity.replyModel.setAgent(AppState.deviceModel);
                    activity.replyModel.setContent(content);
                    activity.submitComment(content);
                } else {
                    ToastUtil.show(activity, "回复内容不能为空");
                }
                break;
            case R.id.shop_detail_header_share_button:
                // The event is logged on every tap, even when there is no link to open.
                MobclickAgent.onEvent(activity, "shopdetail_tosee");
                // As on the shake screen, only a web link is opened.
                if (!TextUtils.isEmpty(activity.shopSite)
                        && (activity.shopSite.contains("http://") || activity.shopSite.contains("https://"))) {
                    Uri uri = Uri.parse(activity.shopSite);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, "暂无链接");
                }
                break;
        }
    }

}
