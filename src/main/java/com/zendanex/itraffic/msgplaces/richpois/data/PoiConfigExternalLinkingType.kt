/*
 * Lists two link kinds. The empty companion object lets extensions attach.
 */
package com.zendanex.itraffic.msgplaces.richpois.data

enum class PoiConfigExternalLinkingType {
    PARKING,
    NONE;

    companion object
}
