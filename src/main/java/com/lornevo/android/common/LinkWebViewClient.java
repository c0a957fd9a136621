/*
 * WebView client that sends http and https navigations to an ACTION_VIEW intent instead of loading
 * them in the WebView; WebViewHelper installs it.
 */
package com.lornevo.android.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http(s) 링크는 웹뷰 안에서 열지 않고 외부 액티비티로 연다.
 */
public final class LinkWebViewClient extends WebViewClient {

    LinkWebViewClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        if (url != null && (
                url.startsWith("http://") ||
                url.startsWith("https://"))
        ) {
            view.getContext()
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Returning true tells the WebView the load was handled here; null URLs and every
            // other scheme return false and load in place.
            return true;
        }

        return false;
    }
}
