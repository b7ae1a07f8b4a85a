/*
 * Enumerates two views, LIST and MAP, with ordinals in declaration order.
 */
package com.zendanex.itraffic.constants;

public enum EventBrowsingView {
    LIST,
    MAP
}
