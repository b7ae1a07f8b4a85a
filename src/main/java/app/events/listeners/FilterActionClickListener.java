package app.events.listeners;

import android.app.Activity;
import android.view.View;

import app.home.tasks.LocationPermissionCallbacks;

import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.utils.NavigationUtils;

/**
 * Action 0: the events home's "more" opens all events, with no time or category limit. Action 2:
 * the Home location card's action asks for location access (and the location service).
 */
public final class FilterActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FilterActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            HomeFragment home = (HomeFragment) target;
            home.getPermissionManager().requestLocation(true, true, new LocationPermissionCallbacks(home));
            return;
        }
        NavigationUtils.openEventsByTimeFilter((Activity) target, EventTimeFilterValue.ANY);
    }
}
