/*
 * Lists the two languages a map can use: Arabic and English.
 */
package com.zendanex.itraffic.msgmaps.map.constants

public enum class MapLanguage {
    ARABIC,
    ENGLISH,
}
