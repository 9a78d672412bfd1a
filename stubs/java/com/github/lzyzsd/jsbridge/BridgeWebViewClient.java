// Stand-in for JsBridge's web view client (com.github.lzyzsd.jsbridge.BridgeWebViewClient), written for the bridge below.
// It tells the BridgeWebView when a page starts and finishes, so that the page's side of the bridge is installed
// in each page and the messages waiting for it are sent. A client set on a BridgeWebView should extend it and call super.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
