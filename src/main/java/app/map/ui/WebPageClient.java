/*
 * WebViewClient for WebViewBasedActivity that shows the header view while a page loads, hides it
 * when loading ends, and chooses which URLs stay in the WebView: http and https load in place,
 * other URLs go to other apps.
 */
package app.map.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendanex.itraffic.ui.activities.WebViewBasedActivity;

public final class WebPageClient extends WebViewClient {
    public final WebViewBasedActivity activity;

    public WebPageClient(WebViewBasedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // 4 is View.INVISIBLE, so the hidden header still keeps its layout space.
        activity.headerView.setVisibility(4);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.headerView.setVisibility(0);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int i = WebViewBasedActivity.NONE;
        Context context = activity;
        context.getClass();
        // Tested before the network check, so even an http or https URL ending in .pdf is handed
        // to a PDF viewer instead of loading in the WebView.
        if (url.endsWith(".pdf")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException unused) {
            }
            // Returns true even when no app can show the PDF, so the WebView never tries to load
            // it itself.
            return true;
        }
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            // Non-network schemes go to whatever app handles them; when none does, the URL is
            // still reported as handled and nothing opens.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException noHandler) {
            return true;
        }
    }
}
