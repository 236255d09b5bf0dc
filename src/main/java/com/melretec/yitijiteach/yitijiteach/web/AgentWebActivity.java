/*
 * Loads the intent's "url" string extra into a ProgressWebView taken from the look-more layout.
 * initView must run before initData, which uses the view that initView finds.
 */
package com.melretec.yitijiteach.yitijiteach.web;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.base.BaseWebviewActivity;
import com.melretec.yitijiteach.yitijiteach.weight.ProgressWebView;

/**
 * A game's web page: loads the "url" extra in the app's WebView.
 */
public class AgentWebActivity extends BaseWebviewActivity {

    ProgressWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lookmore;
    }

    @Override
    public void initView() {
        webView = (ProgressWebView) findViewById(R.id.pw_lookmore);
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
