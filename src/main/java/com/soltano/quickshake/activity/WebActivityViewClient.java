/*
 * WebView client that returns false from shouldOverrideUrlLoading, so each navigated URL loads
 * inside the same WebView rather than going to another app.
 */
package com.soltano.quickshake.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
