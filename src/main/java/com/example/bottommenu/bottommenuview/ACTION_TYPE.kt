/*
 * Declares a two-constant enum with no properties or methods.
 */
package com.example.bottommenu.bottommenuview

enum class ACTION_TYPE{
    NORMAL,
    HIGHLIGHTED
}
