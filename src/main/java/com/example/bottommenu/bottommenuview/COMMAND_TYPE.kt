/*
 * Declares a plain 22-constant enum. Thumbs-up and thumbs-down each have a separate selected
 * constant, so selection is its own value.
 */
package com.example.bottommenu.bottommenuview

enum class COMMAND_TYPE {
    SUGGEST_CHANGE,
    CALL,
    BOOKMARK,
    REPORT,
    SHARE,
    SAVE_PARKING,
    GO,
    DIRECTIONS,
    REPORT_ADD,
    SUBSCRIBE,
    UNSUBSCRIBE,
    DETAILS,
    URL_INFO,
    STOP_NAVIGATION,
    DELETE,
    EDIT,
    URL,
    THUMBSUP,
    THUMBSUP_SELECTED,
    THUMBSDOWN,
    THUMBSDOWN_SELECTED,
    GUIDE_ME;
}
