/*
 * Loads an HTML fragment into a WebView with JavaScript on and a light or dark stylesheet link
 * prepended, and routes http links out through LinkWebViewClient.
 */
package com.lornevo.android.common;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewHelper {

    private WebViewHelper() {}

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadHtmlContent(String content,
                                      WebView webView,
                                      boolean darkMode) {
        webView.setWebViewClient(new LinkWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        String s1 = darkMode ? "style-dark" : "style-light";
        // Builds a link tag for style-dark.css or style-light.css; it goes before the content so
        // the stylesheet comes ahead of the fragment.
        String s2 = String.format("%s%s%s",
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"", s1, ".css\" />");

        // The asset base URL makes the relative stylesheet href resolve inside the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/", s2 + content, "text/html", "UTF-8",
                null);
    }

    public static final WebViewHelper instance = new WebViewHelper();
}
