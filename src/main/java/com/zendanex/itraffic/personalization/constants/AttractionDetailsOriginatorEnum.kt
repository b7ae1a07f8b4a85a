/*
 * Lists the screens or sources from which attraction details can be opened.
 */
package com.zendanex.itraffic.personalization.constants

enum class AttractionDetailsOriginatorEnum {
    TOP_EVENTS_HORIZONTAL,
    TOP_EVENTS_VIEW_ALL,
    TOP_ATTRACTIONS_HORIZONTAL,
    TOP_ATTRACTIONS_VIEW_ALL,
    CATEGORY,
    DESIGNATED_LOCATION,
    SEARCH,
    FEATURED_HORIZONTAL,
    FEATURED_VIEW_ALL,
    FAVOURITES,
    MATCH_TICKET,
    MATCH_TEAM,
    RELATED,
    WHERE_TO_WATCH,
    FAN_ZONES,
    SHARE,
    MICRO_APPS
}
