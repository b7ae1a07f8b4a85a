/*
 * Shows a titled page in a WebView with a refresh button, and back navigation that steps through
 * page history before leaving. onCreate calls inflateContent, initViews and readIntentExtras in
 * that order; these three are non-final, so a subclass can change the layout, the views or where
 * the title and URL come from. JavaScript is enabled, and a WebPageClient bound to this activity
 * handles the page.
 */
package com.zendanex.itraffic.ui.activities;

import app.map.ui.BaseActivity;
import app.map.ui.InitCallbacks;
import app.map.ui.WebPageClient;
import app.map.ui.WebViewRefreshClickListener;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanex.itraffic.utils.StatusBarIconMode;

public class WebViewBasedActivity extends BaseActivity {

    public static final int NONE = 0;

    public String title;

    public String url;

    public TextView titleView;
    public WebView webView;

    public View headerView;

    @Override
    public final boolean hasNavigationBar() {
        return false;
    }

    @Override
    public final StatusBarIconMode getStatusBarIconMode() {
        return StatusBarIconMode.DARK;
    }

    public void initViews() {
        titleView = (TextView) findViewById(2131363396);
        webView = (WebView) findViewById(2131363552);
        headerView = findViewById(2131362995);

        ((ImageView) findViewById(2131361970)).setOnClickListener(new WebViewRefreshClickListener(this));
    }

    public final void navigateBack() {

        // Back first pops WebView history. Only when there is none does the default back handling
        // run and close the screen.
        if(webView.canGoBack()) {

            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void readIntentExtras() {
        title = getIntent().getStringExtra("WEB_VIEW_TITLE");
        url = getIntent().getStringExtra("WEB_VIEW_URL");

        // Default to http when the URL carries no scheme
        if (!this.url.contains("://")) {
            this.url = "http://" + this.url;
        }
    }

    public void inflateContent() {
        setContentView(2131558490);
    }

    @Override
    public final void onBackPressed() {
        navigateBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();

        View contentView = findViewById(2131362139);
        InitCallbacks initCallbacks = new InitCallbacks(NONE);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, initCallbacks);

        // initViews must run before the setText and loadUrl calls below, which use the fields it
        // assigns.
        initViews();

        // The extras are read after the views are bound but before use, so title and url are set
        // when they are applied.
        readIntentExtras();

        titleView.setText(this.title);
        webView.loadUrl(this.url);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebPageClient(this));
    }
}
