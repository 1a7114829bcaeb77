package com.soltano.quickshake.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class RedPaperViewClickListener implements View.OnClickListener {

    final RedPaperDetailActivity activity;

    RedPaperViewClickListener(RedPaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        MobclickAgent.onEvent(activity, "redpaper_tosee");

        // TextUtils.isEmpty treats null and "" the same, so a missing url reaches the else branch
        // without a null pointer.
        if (!TextUtils.isEmpty(activity.url)) {
            //只打开包含http://或https://的链接
            if (activity.url.contains("http://") || activity.url.contains("https://")) {
                Uri uri = Uri.parse(activity.url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            } else {
                ToastUtil.showTip(activity, "暂无链接");
            }
        } else {
            ToastUtil.showTip(activity, "暂无链接");
        }
    }
}
