/*
 * On each click, calls navigateBack on the held WebViewBasedActivity; the clicked view itself is
 * ignored.
 */
package app.map.ui;

import android.view.View;

import com.zendanex.itraffic.ui.activities.WebViewBasedActivity;

public final class WebViewRefreshClickListener implements View.OnClickListener {

    public final WebViewBasedActivity activity;

    public WebViewRefreshClickListener(WebViewBasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.navigateBack();
    }
}
