package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;

import okhttp3.HttpUrl;

/**
 * A WebView with a thin progress bar along its top, JavaScript on, and links kept in the app.
 * Web addresses it loads follow the api.server setting, as the HTTP client's do.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url != null && HttpUrl.parse(url) != null ? OkHttpHelper.target(url).toString() : url);
    }
}
