/*
 * Lets the summary cache convert stored entities into DraleLiaSummary objects by delegating each
 * call to DraleLiaMapper.summaryMapper.
 */
package selnotia

import app.mapping.EntityMapper
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import dralelia.DraleLiaMapper
import dralelia.DraleLiaSummary

class DraleLiaSummaryConverter : EntityMapper<DraleLiaSummaryEntity, DraleLiaSummary>() {

    override fun convert(entity: DraleLiaSummaryEntity): DraleLiaSummary {
        return DraleLiaMapper.summaryMapper.convert(entity)
    }
}
