package com.zendanex.itraffic.ui.adapters;

/**
 * Actions that can be triggered by a list item.
 */
public enum ListWithMapAdapterListenerActions {
    /**
     * Reordering these constants changes their ordinal values, which any switch or stored ordinal
     * depends on.
     */
    DESTINATION_SELECTED,
    CALL,
    NAVIGATION
}
