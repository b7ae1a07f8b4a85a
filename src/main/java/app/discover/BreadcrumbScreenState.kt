package app.discover

import com.zendanex.itraffic.crashlatics.BreadcrumbTracker

/** The discover sheet state last logged as a breadcrumb screen; 0 until the first log. */
private var lastLoggedSheetState: Int = 0

var BreadcrumbTracker.Companion.screenName: Int
    get() = lastLoggedSheetState
    set(value) {
        lastLoggedSheetState = value
    }
