/*
 * Handles a click declining the terms in DisclaimerActivity: it clears stored data through the
 * shared DataManager instance, then finishes the activity.
 */
package app.map.ui;

import android.app.Activity;
import android.view.View;

import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.ui.activities.DisclaimerActivity;

public final class DeclineTermsClickListener implements View.OnClickListener {
    public final DisclaimerActivity activity;

    public DeclineTermsClickListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = DisclaimerActivity.REQUEST_CODE;
        Activity activity = this.activity;
        // getClass() throws NullPointerException here if the activity reference is null, before
        // any data is cleared.
        activity.getClass();
        DataManager.instance.clearData();
        activity.finish();
    }
}
