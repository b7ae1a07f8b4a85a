/*
 * Lists the two filtration reasons, MLS and ANGLE, that analytics can report.
 */
package com.zendanex.itraffic.msgmaps.analytics

enum class SeldaBexNewFiltrationReason {
    MLS,
    ANGLE
}
