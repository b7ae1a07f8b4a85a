/*
 * Enumerates the three browsing modes an EventFilterState can hold.
 */
package com.zendanex.itraffic.constants;

public enum EventBrowsingFlavour {
    NEAR_BY,
    TIME_BASED,
    CATEGORY_BASED
}
