package app.events.listeners;

import android.app.Activity;
import android.view.View;

import com.zendanex.itraffic.ui.activities.events.EventsSearchActivity;

/**
 * Action 0: the events search bar's icon goes back, as the back key does (a non-empty query is
 * cleared first, an empty one leaves the screen). Action 2: the personalization wizard's close
 * button leaves the wizard.
 */
public final class SearchAndWizardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SearchAndWizardClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            ((Activity) target).finish();
        } else {
            ((EventsSearchActivity) target).onBackPressed();
        }
    }
}
