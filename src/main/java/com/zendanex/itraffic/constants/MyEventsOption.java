/*
 * Three options, CREATED, FAVOURITE and ADD, each pairing a string resource id for its title with
 * a drawable id for its icon; the getters return these ids unchanged.
 */
package com.zendanex.itraffic.constants;

import com.zendanex.androidauto.R;

public enum MyEventsOption {
    CREATED(R.string.created_events, R.drawable.baseline_date_range_24),
    FAVOURITE(R.string.menu_favourites, R.drawable.baseline_add_box_24),
    ADD(R.string.add_event_short, R.drawable.baseline_add_24);


    int titleId,imageId;
    MyEventsOption(int titleId, int imageId) {
        this.titleId= titleId;
        this.imageId=imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTitleId() {
        return titleId;
    }
}
