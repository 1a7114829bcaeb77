/*
 * Opens a banner's link when the banner is tapped. A non-empty url starts WebActivity with the url
 * and a type extra of 1, while a null or empty url only shows a short toast.
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.activity.WebActivity;

class BannerClickListener implements View.OnClickListener {

    /**
     * Supplies the context used both to start the activity and to show the toast.
     */
    final BannerLinkPagerAdapter adapter;
    final String url;

    BannerClickListener(BannerLinkPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {

        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(adapter.context, WebActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", url);

            adapter.context.startActivity(intent);

        } else {

            ToastUtil.show(adapter.context, "敬请期待");
        }
    }
}
