/*
 * Shows a web page in a BridgeWebView, taking its address from the "extra_url" intent extra.
 * onCreate inflates the layout, configures the web view, and then loads the URL; if the URL is
 * missing, the activity closes instead. A toolbar click whose widget state is 10001 is routed to
 * the back action.
 */
package com.gallaza.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gallaza.service.R;
import com.gallaza.service.ad.MAdBaseActivity;
import com.gallaza.widget.MREngineToolBarView;

import java.io.File;

public class MWebViewURLActivity extends MAdBaseActivity {
    public BridgeWebView webView;

    /**
     * Looks up the web view in the inflated layout and configures it. It must run after
     * setContentView, because findViewById returns null before then and getSettings would then
     * fail.
     */
    public void initWebSettings()
    {
        webView = (BridgeWebView) findViewById(R.id.web_view);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 缩放操作
        ws.setSupportZoom(true); // 设置支持缩放
        ws.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        ws.setDisplayZoomControls(false); // 隐藏原生的缩放控件

        // 其他细节操作

        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        ws.setAllowFileAccess(true);  //设置可以访问文件
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true); //支持自动加载图片
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        // App cache files go into an "html5" folder inside the app's private cache directory.
        ws.setAppCachePath(new File(getCacheDir(), "html5").getAbsolutePath());

    }

    public int getLayoutId() {
        return R.layout.m_activity_webview_url;
    }

    /**
     * A null or empty extra closes the activity without loading anything, since TextUtils.isEmpty
     * covers both cases. webView must already have been assigned by initWebSettings.
     */
    public void loadUrlFromIntent() {
        String url = getIntent().getStringExtra("extra_url");

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        webView.loadUrl(url);
    }

    /**
     * Returns quietly when the layout has no tool bar view. Otherwise it shows the tool bar and
     * sends only clicks with state 10001 to onBackPressed.
     */
    public void setupToolBar() {
        MREngineToolBarView toolBarHolder = (MREngineToolBarView) findViewById(R.id.m_r_engine_tool_bar);
        if (toolBarHolder == null) {
            return;
        }
        ViewUtils.setVisible(toolBarHolder, true);
        toolBarHolder.setActionBarClickListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget renderWidget) {
                super.onClick(renderWidget);
                if (10001 == renderWidget.state) {
                    MWebViewURLActivity.this.onBackPressed();
                }
            }
        });
        toolBarHolder.getToolBar().setIconHidden(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: layout first, then settings, which need web_view from the layout,
        // then the URL, which needs the configured webView.
        setContentView(getLayoutId());
        initWebSettings();
        loadUrlFromIntent();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("WebviewURLActivity", "onStop================");
    }
}
