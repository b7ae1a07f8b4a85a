/*
 * Reads and writes Street rows in a Room database that is created on first access and cached in
 * StreetsDatabase.instance. Every repository method goes through the database getter. If there is
 * no database or DAO, reads give null or an empty list and updates do nothing. The companion also
 * builds a JSON string for a key/value event.
 */
package app.streets

import androidx.room.Room
import app.events.KeyValue
import app.events.InternalLogger
import app.navigation.utils.NavigationUtils
import app.street.Street
import app.street.StreetWithOperation
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgplaces.street.persistence.StreetsDatabase
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import org.json.JSONException
import org.json.JSONObject
import repository.DataRepository

class StreetsRepository : DataRepository<Street, StreetWithOperation> {

    override fun get(i: Int): Street? {
        val db = database
        return db?.streetDao?.getStreet(i)
    }

    override fun getAll(): List<Street?> {
        val dao = database?.streetDao
        if (dao != null) {
            return dao.getAll()
        }
        return ArrayList<Street?>()
    }

    override fun update(list: List<StreetWithOperation>?) {
        // A null or empty list returns before the database is touched.
        if (list.isNullOrEmpty()) return

        val deleteList = ArrayList<Int?>()
        val saveList = ArrayList<Street>()
        for (entity in list) {
            // Any operation other than DELETE goes into the save list, so inserts and updates are
            // both handled by the save path.
            if (entity.dataChangeOperation == DataChangeOperation.DELETE) {
                deleteList.add(entity.street.streetId)
            } else {
                saveList.add(entity.street)
            }
        }

        // Deletions are passed by streetId, and saves are passed as whole Street objects, both in
        // a single DAO call.
        database?.streetDao?.replaceStreets(saveList, deleteList)
    }

    companion object {
        @JvmStatic
        val database: StreetsDatabase?
            get() {
                // The database is built only on the first call; later calls return the cached
                // instance.
                if (StreetsDatabase.instance == null) {
                    val builder = Room
                        .databaseBuilder(
                            ConsumerItrafficApp.appContext,
                            StreetsDatabase::class.java,
                            "Streets.db"
                        )
                    // When the schema version changes, Room drops and recreates the tables instead
                    // of migrating, so stored streets are lost.
                    builder.fallbackToDestructiveMigration()
                    builder.addCallback(app.db.DatabaseCallback())
                    StreetsDatabase.instance = builder.build()
                }

                return StreetsDatabase.instance
            }

        @JvmStatic
        fun buildEventJson(
            id: String,
            timestamp: String,
            event: KeyValue
        ): String? {
            try {
                NavigationUtils.checkNotNull(id, "applicationKey == null")
                NavigationUtils.checkNotNull(timestamp, "deviceId == null")
            } catch (e: JSONException) {
                InternalLogger.logError(e)
                return null
            }
            // The output object holds app_key = id, device_id = timestamp, key = event.key and
            // value = event.value.
            val str = event.key
            try {
                NavigationUtils.checkNotNull(str, "key == null")
                val jSONObject = JSONObject()
                jSONObject.put("app_key", id)
                jSONObject.put("device_id", timestamp)
                jSONObject.put("key", str)
                jSONObject.put("value", event.value)
                return jSONObject.toString()
            } catch (jsonError: JSONException) {
                InternalLogger.logError(jsonError)
                return null
            }
        }
    }
}
