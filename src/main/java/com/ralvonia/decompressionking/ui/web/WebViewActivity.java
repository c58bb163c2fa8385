/*
 * Shows a titled page in a WebView, choosing the source from the "url" extra: asset URLs load
 * directly, http and https load only when the device reports an active connected network, and any
 * other string is taken as a file name under the asset folder. When offline, an http(s) page is
 * replaced by the "asset_fallback" asset, or, if none was given, by the offline layout with the
 * WebView and progress bar hidden. The two static starters only differ in whether they set the
 * fallback extra. Back steps through WebView history before closing, and destroy blanks the view
 * before releasing it.
 */
package com.ralvonia.decompressionking.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.pdf.task.ProgressChromeClient;
import app.pdf.task.WebViewCallback;

import com.ralvonia.decompressionking.R;

import base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public View offlineLayout;
    public String assetFallback;
    public boolean loadFailed = false;

    /**
     * No asset_fallback extra is set here, so getStringExtra returns null and an offline http(s)
     * page shows the offline layout.
     */
    public static void startPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 启动 WebView 页面，支持离线 asset 兜底。
     *
     * @param activity      宿主 Activity
     * @param title         页面标题
     * @param url           优先加载的 URL（网络或本地 asset）
     * @param assetFallback 离线兜底 asset 文件名，
     *                      为 null 则不兜底，仅显示离线布局
     */
    public static void startPageWithFallback(Activity activity, String title, String url, String assetFallback) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("asset_fallback", assetFallback);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        View btnBack = findViewById(R.id.iv_back);
        btnBack.setOnClickListener(v -> finish());

        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing title extra gives null, which leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        progressBar = findViewById(R.id.progress_bar);
        offlineLayout = findViewById(R.id.layout_offline);

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // Zoom gestures stay on with the on-screen zoom buttons hidden; wide viewport with
        // overview mode starts the page scaled to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewCallback(this, 1));

        webView.setWebChromeClient(new ProgressChromeClient(this, 1));

        // 加载 URL
        String url = getIntent().getStringExtra("url");
        assetFallback = getIntent().getStringExtra("asset_fallback");
        // With a null url nothing is loaded and the WebView stays blank.
        if (url != null) {
            // 先尝试网络检查，失败则尝试加载 asset_fallback
            if (url.startsWith("file:///android_asset/")) {
                webView.loadUrl(url);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // 网络检查
                boolean networkAvailable;
                // A null ConnectivityManager or any exception while checking counts as offline.
                try {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // This checks only that some network is connected, not that the URL can be
                        // reached.
                        networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    } else {
                        networkAvailable = false;
                    }
                } catch (Exception e) {
                    networkAvailable = false;
                }
                if (!networkAvailable) {
                    if (assetFallback != null) {
                        webView.loadUrl("file:///android_asset/" + assetFallback);
                    } else {
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        offlineLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    webView.loadUrl(url);
                }
            } else {
                webView.loadUrl("file:///android_asset/" + url);
            }
        }

    }

    @Override
    public final void onContentReady() {

    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Loading an empty page first stops the current content before history is cleared and
            // the view destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back walks the WebView history first and only leaves the activity when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
