/*
 * Declares a four-constant enum with no properties or methods.
 */
package com.example.bottommenu.contentview

enum class PARKING_COLOR{
    GREEN,
    ORANGE,
    RED,
    GREY
}
