/*
 * Wraps the attraction entity list as the single object that the attraction cache saves and loads.
 */
package app.personalization2

import com.zendanex.itraffic.personalization.data.AttractionEntity

class AttractionListHolder(val attractions : List<AttractionEntity>)
