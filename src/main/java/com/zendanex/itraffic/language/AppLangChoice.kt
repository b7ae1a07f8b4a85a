package com.zendanex.itraffic.language

enum class AppLangChoice(
    val tag: String? // null = follow system
) {
    SYSTEM(null),
    /**
     * Tags are bare language codes with no region part.
     */
    EN("en"),
    AR("ar")
}
