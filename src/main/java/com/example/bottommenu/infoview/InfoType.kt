/*
 * Declares a three-constant enum with no properties or methods.
 */
package com.example.bottommenu.infoview

enum class InfoType {
    SINGLE_TEXT,
    MULTI_TEXT,
    POI
}
