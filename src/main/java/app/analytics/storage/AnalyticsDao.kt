package app.analytics.storage

import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import java.io.IOException

/**
 * The analytics_table queue of events waiting for upload; [AnalyticsDaoImpl] runs the SQL.
 */
interface AnalyticsDao {
    fun count(): Int

    fun insert(model: AnalyticsModel)

    fun deleteByIds(list: ArrayList<Long>)

    fun deleteAll()

    @Throws(IOException::class)
    fun loadBatch(limit: Int): ArrayList<AnalyticsModel>

    fun deleteOldest()
}
