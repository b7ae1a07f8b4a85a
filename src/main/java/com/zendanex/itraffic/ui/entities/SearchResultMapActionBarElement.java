package com.zendanex.itraffic.ui.entities;

/**
 * One action offered for the destination selected on the search results map: what it does, its
 * title and icon, and whether it shows as selected (an event already subscribed to).
 */
public final class SearchResultMapActionBarElement {
    public enum Action {
        CALL, BOOKMARK, SHARE, DELETE, EDIT, SUGGEST_PLACE, INTERESTED, DETAILS
    }

    public final Action action;
    public final int titleResId;
    public final int iconResId;
    public boolean selected;

    public SearchResultMapActionBarElement(Action action, int titleResId, int iconResId, boolean selected) {
        this.action = action;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.selected = selected;
    }
}
