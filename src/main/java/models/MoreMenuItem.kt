package models

/**
 * One row of the More tab: [type] picks the action (1 share the app, 2 feedback, 3 about,
 * 4 version, 5 admin), [title] and the optional [subtitle] are shown.
 */
class MoreMenuItem(val type: Int, val title: String, val subtitle: String?)
