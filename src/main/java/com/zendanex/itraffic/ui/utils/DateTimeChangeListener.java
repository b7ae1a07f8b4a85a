/*
 * Gets a call after an event's start or end time has been written.
 */
package com.zendanex.itraffic.ui.utils;

public interface DateTimeChangeListener {
    public void onStartTimeChanged();
    public void onEndTimeChanged();
}
