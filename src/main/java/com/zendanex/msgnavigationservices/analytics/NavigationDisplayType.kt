/*
 * Display modes, each carrying a lowercase label string; no Gson annotations here.
 */
package com.zendanex.msgnavigationservices.analytics

enum class NavigationDisplayType(val label: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    ANDROID_AUTO("android_auto"),
}
