/*
 * Declares a file-private two-value enum, CLEAR and MIC.
 */
package com.zendanex.itraffic.msgplaces.search.updated

private enum class SearchAdditionalActions {
    CLEAR,
    MIC
}
