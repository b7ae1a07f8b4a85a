package app.events.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Action 0: the events home's search-bar icon goes back. Action 2: the event location selector's
 * cancel closes it without a result. Other actions (1, the navigation screen's refresh button)
 * do nothing here.
 */
public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HomeActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((Activity) target).finish();
                break;
            case 2: {
                Activity activity = ((Fragment) target).requireActivity();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
