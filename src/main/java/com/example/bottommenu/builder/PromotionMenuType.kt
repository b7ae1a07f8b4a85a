/*
 * Declares a six-constant enum whose first constant is NONE.
 */
package com.example.bottommenu.builder

enum class PromotionMenuType {
    NONE,
    MULTIMEDIA,
    VIDEO,
    IMAGE,
    TEXT,
    LOADING
}
