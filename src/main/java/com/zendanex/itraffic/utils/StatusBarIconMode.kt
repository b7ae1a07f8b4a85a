/*
 * Declares three status bar icon modes: AUTO, LIGHT and DARK.
 */
package com.zendanex.itraffic.utils

enum class StatusBarIconMode {
    AUTO,
    LIGHT,
    DARK
}
