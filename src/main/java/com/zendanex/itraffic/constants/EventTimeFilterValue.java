package com.zendanex.itraffic.constants;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import com.zendanex.androidauto.R;

/**
 * toString returns localized text and needs ConsumerItrafficApp.context to be set. Use name() where a
 * stable key is needed.
 */
public enum EventTimeFilterValue {

    ANY(R.string.any),
    TODAY(R.string.today),
    TOMORROW(R.string.tomorrow),
    THIS_WEEK(R.string.this_week),
    WEEKEND(R.string.weekend),
    THIS_MONTH(R.string.this_month);

    private final int valueInResource;

    EventTimeFilterValue(int valueInResource) {
        this.valueInResource = valueInResource;
    }

    @Override
    public String toString() {
        return ConsumerItrafficApp.context.getString(this.valueInResource);
    }
}
