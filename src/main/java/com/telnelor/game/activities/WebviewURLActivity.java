/*
 * Shows a web page in a JavaScript bridge web view, taking the URL and an optional title from
 * intent extras. The view is configured before anything loads. An empty title hides the title bar,
 * and an empty URL closes the screen without loading anything.
 */
package com.telnelor.game.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import core.app.ui.web.GameWebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.telnelor.mcourse.activities.BaseActivity;

import java.io.File;

public class WebviewURLActivity extends BaseActivity {

    public BridgeWebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_url);
        // Runs before loadUrl so the settings and clients set below apply to the very first page
        // load.
        setupWebView();
        Intent intent = getIntent();
        String title = intent.getStringExtra("extra_title");
        if(TextUtils.isEmpty(title))
            hideTitleBar();
        else
            setTitleText(title);
        String url = intent.getStringExtra("extra_url");
        // TextUtils.isEmpty treats null and "" alike, so an absent extra and an empty one both
        // close the screen.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("WebviewURLActivity", "onStop================");
    }

    public void setupWebView() {
        webView = (BridgeWebView) findViewById(R.id.api_agreement);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置出现缩放工具
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        // Serves cached content whenever it exists, even if stale, and goes to the network only on
        // a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // The HTML5 app cache is kept in an "html5" folder inside this app's private cache
        // directory.
        String cacheDirPath = new File(getCacheDir(), "html5").getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        webView.setWebViewClient(new GameWebViewClient(webView));
        // Handles bridge messages from the page that do not name a registered handler.
        webView.setDefaultHandler(new DefaultHandler());
    }

}
