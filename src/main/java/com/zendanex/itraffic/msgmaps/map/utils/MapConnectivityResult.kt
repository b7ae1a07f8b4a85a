/*
 * Lists the three outcomes a map connectivity check can report.
 */
package com.zendanex.itraffic.msgmaps.map.utils

enum class MapConnectivityResult
{
    CONNECTED,
    NO_INTERNET,
    NO_CONNECTIVITY
}
