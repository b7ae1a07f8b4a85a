/*
 * Three view positions, each carrying a zero-based integer index.
 */
package com.zendanex.msgnavigationservices.ui

enum class ViewOrder(val value:Int) {
    VIEW_1(0),
    VIEW_2(1),
    VIEW_3(2);
}
