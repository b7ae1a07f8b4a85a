package app.events.listeners;

import android.app.Activity;
import android.view.View;

import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.utils.NavigationUtils;

/**
 * Action 0: the events home's "more" opens all events, with no time or category limit.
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
        NavigationUtils.openEventsByTimeFilter((Activity) target, EventTimeFilterValue.ANY);
    }
}
