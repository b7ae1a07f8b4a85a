/*
 * Each transition direction carries the matching rule string: IN is ENTRY_RULE and OUT is
 * EXIT_RULE.
 */
package com.zendanex.itraffic.entity

enum class AutomaticAlertGeoTransitionDirection(
    val transitionName: String
) {
    IN(AUTOMATIC_GEO_RULE_ENTRY),
    OUT(AUTOMATIC_GEO_RULE_EXIT)
}
