/*
 * Wraps a list of CymeMexReport items as a ChangeSet.
 */
package app.crowd

import model.ChangeSet
import com.zendanex.itraffic.entity.CymeMexReport

class CymeMexReportsEvent(
    val cymeMexReport: List<CymeMexReport>
) : ChangeSet
