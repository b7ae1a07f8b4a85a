/*
 * Holds a read-only list of stadium summary entities as one value.
 */
package app.stadium.menu

import com.zendanex.itraffic.worldcup.data.StadiumSummaryModelEntity

class AttractionList(
    val attractions: List<StadiumSummaryModelEntity>
)
