/*
 * Handles the buttons on the red paper detail screen. Back finishes the activity, the action
 * button opens ShopDetailActivity, and the share button shows a dialog with two choices. The
 * action and share buttons each record an analytics event first. The share choices are
 * ShareWechatListener and ShareMomentsListener, which read the activity through this listener's
 * activity field.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.umeng.analytics.MobclickAgent;

class RedPaperDetailClickListener implements View.OnClickListener {

    final RedPaperDetailActivity activity;

    RedPaperDetailClickListener(RedPaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back_layout:
                activity.finish();
                break;
            case R.id.red_paper_detail_action_btn:
                MobclickAgent.onEvent(activity, "redpaper_tosay");
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("type", activity.type);
                // The extras follow the type: 0 passes bonusId and shopId, and 1 passes taskId.
                // Any other type sends only "type".
                switch (activity.type) {
                    case 0:
                        intent.putExtra("bonusId", activity.bonusId);
                        intent.putExtra("shopId", activity.shopId);
                        break;
                    case 1:
                        intent.putExtra("taskId", activity.taskId);
                        break;
                }
                activity.startActivity(intent);
                break;
            case R.id.red_paper_detail_shake_btn:
                MobclickAgent.onEvent(activity, "redpaper_share_click");
                // Both dialog listeners receive this object, not the activity, and reach bonusId
                // through it.
                DialogInterface.OnClickListener shareWechatListener = new ShareWechatListener(this);
                DialogInterface.OnClickListener shareMomentsListener = new ShareMomentsListener(this);

                ToastUtil.showDialog(activity, "分享", "分享给好盆友吧", "分享到微信好友", shareWechatListener, "分享到朋友圈", shareMomentsListener, true);
                break;
        }

    }
}
