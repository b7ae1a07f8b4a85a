/*
 * Three time formatting levels, FULL, MEDIUM and SHORT.
 */
package com.zendanex.msgnavigationservices.Utils

enum class TimeFormatStyle {
    FULL, MEDIUM, SHORT
}
