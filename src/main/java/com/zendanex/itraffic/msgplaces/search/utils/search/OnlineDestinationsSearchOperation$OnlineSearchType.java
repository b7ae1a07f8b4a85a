/*
 * Two-value enum; the dollar sign is an ordinary Java identifier character.
 */
package com.zendanex.itraffic.msgplaces.search.utils.search;

public enum OnlineDestinationsSearchOperation$OnlineSearchType {
    ALL,
    POIS
}
