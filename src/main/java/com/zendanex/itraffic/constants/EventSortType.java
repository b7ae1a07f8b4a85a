/*
 * Lists the sort orders for event lists; each constant carries a string resource id for its title
 * and a drawable id for its icon, read through the getters.
 */
package com.zendanex.itraffic.constants;

import com.zendanex.androidauto.R;

public enum EventSortType {
    TIME(R.string.last_updated, R.drawable.clock),
    DISTANCE(R.string.distance, R.drawable.distance);

    int titleId, imageId;
    EventSortType(int titleId, int imageId) {
        this.titleId = titleId;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTitleId() {
        return titleId;
    }
}
