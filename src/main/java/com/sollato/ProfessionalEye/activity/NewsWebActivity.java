/*
 * Shows the page whose URL arrives in the "informUrl" intent extra, in a WebView with JavaScript,
 * zoom, wide viewport, DOM storage and mixed content enabled. A progress bar follows loading and
 * hides at 100. mailto:, geo: and tel: links are handed to the system through an ACTION_VIEW
 * intent. On destroy, the WebView is detached and torn down.
 */
package com.sollato.ProfessionalEye.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;

public class NewsWebActivity extends MvpBaseActivity {
    @BindView(R.id.newsWeb_behind)
    WebView newsWeb;
    @BindView(R.id.pb_qr)
    ProgressBar pbQr;
    private String newsUrl;

    @Override
    public void getNetState(int netState) {

    }

    @Override
    public void findView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initWebView();
    }

    @Override
    public void fillUi() {
    }

    /**
     * pbQr is checked for null because unbind sets it to null. Once hidden at 100 it stays hidden,
     * even for pages loaded later.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pbQr != null) {
                pbQr.setProgress(newProgress);
                if (newProgress == 100) pbQr.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = newsWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置的缩放
        webSettings.setUseWideViewPort(true);// 适应分辨率
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        newsWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; returning false
                // lets it load any other URL in place.
                if ((url != null && url.startsWith("mailto:"))
                        || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        newsWeb.setWebChromeClient(webChromeClient);
        // The URL is read only once, when the view is set up.
        newsUrl = getIntent().getStringExtra("informUrl");
        newsWeb.loadUrl(newsUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the WebView teardown after the base class finishes its own onDestroy work.
        destroy();
    }

    @Override
    public void destroy() {
        // newsWeb may already be null if the bindings were cleared.
        if (newsWeb != null) {
            // The WebView is removed from its parent before it is destroyed. Loading stops,
            // JavaScript is turned off, and history and content are cleared first.
            ViewGroup parent = (ViewGroup) newsWeb.getParent();
            if (parent != null) {
                parent.removeView(newsWeb);
            }
            newsWeb.stopLoading();
            newsWeb.getSettings().setJavaScriptEnabled(false);
            newsWeb.clearHistory();
            newsWeb.clearView();
            newsWeb.removeAllViews();
            try {
                // Any Throwable from destroy is swallowed, so onDestroy always completes.
                newsWeb.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_web;
    }
}
