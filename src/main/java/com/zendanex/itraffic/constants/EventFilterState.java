/*
 * Holds one set of event filter choices as four public, mutable fields that callers read and write
 * directly.
 */
package com.zendanex.itraffic.constants;

import com.zendanex.itraffic.events.entities.EventCategory;

import java.io.Serializable;

/**
 * Browsing, sorting, time and category settings for event lists.
 */
public final class EventFilterState implements Serializable {
    /**
     * Serializing also needs EventCategory to be serializable; the three enum field types already
     * are.
     */
    public EventCategory category;
    public EventTimeFilterValue timeFilter;
    public EventSortType sortType;
    public EventBrowsingFlavour browsingFlavour;

    /**
     * Leaves all four fields null, so readers must handle null or set them first.
     */
    public EventFilterState() {
    }

    /**
     * The argument order differs from the field order: flavour, sort, time filter, then category.
     */
    public EventFilterState(EventBrowsingFlavour browsingFlavour, EventSortType sortType, EventTimeFilterValue timeFilter,
                            EventCategory category) {
        this.browsingFlavour = browsingFlavour;
        this.sortType = sortType;
        this.timeFilter = timeFilter;
        this.category = category;
    }
}
