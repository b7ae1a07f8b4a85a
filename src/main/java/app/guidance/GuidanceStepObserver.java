/*
 * Passes each Integer that this lifecycle observer receives on to the guidance activity's distance
 * text update.
 */
package app.guidance;

import androidx.lifecycle.Observer;

import com.zendanex.itraffic.guidance.GuidanceActivity;

public final class GuidanceStepObserver implements Observer {
    public final GuidanceActivity activity;

    public GuidanceStepObserver(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not an Integer fails here with a ClassCastException.
        Integer num = (Integer) obj;
        int state = GuidanceActivity.DEFAULT_STATE;
        activity.updateDistanceText(num);
    }
}
