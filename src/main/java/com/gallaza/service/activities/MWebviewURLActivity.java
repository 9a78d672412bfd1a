/*
 * Displays a single web page whose address and title arrive as intent extras, which the static
 * startWebview helper sets. onCreate sets the title and finishes at once when the address is
 * empty; otherwise it configures the BridgeWebView and loads the page. A loading mask is shown
 * when the view is configured and hidden by the BridgeWebViewClient subclass once a page finishes loading.
 */
package com.gallaza.service.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.gallaza.service.R;

public class MWebviewURLActivity extends MBaseActivity {

    public BridgeWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_webview_url);
        Intent intent = getIntent();

        // A missing title extra yields null, which is passed to setActionBarTitle as is.
        String title = intent.getStringExtra("extra_title");
        setActionBarTitle(title);

        String url = intent.getStringExtra("extra_url");
        // A null or empty address closes the screen before initWebView runs, so webView stays null
        // in that case.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        initWebView();
        webView.loadUrl(url);

        Log.d("WebviewURLActivity", "====loadUrl======" + url);
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d("WebviewURLActivity", "onStop================");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void initWebView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its own width and zooms out to fit
        // the screen; zoom gestures work, but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);// 不读取本地文件

        // Script may open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including later navigations. The mask is never
                // shown again after the first load, so this only clears it once in practice.
                hideView(R.id.m_loading_mask);
            }
        });
        // The mask is shown after the client is set and before loadUrl in onCreate, so it covers
        // the first page load.
        showView(R.id.m_loading_mask);
    }

    /**
     * Starts the screen from any Context. The url extra must be non-empty, or the screen closes at
     * once.
     */
    public static void startWebview(Context context, String url, String title) {
        Intent intent = new Intent(context, MWebviewURLActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }
}
