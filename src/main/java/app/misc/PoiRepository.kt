/*
 * POIs are stored in a Room database and served to an EntityCache in the companion, which posts
 * the available, updated and cleared events. Reads and writes go through the database getter. The
 * first access builds the database file with destructive migration and main-thread queries
 * allowed, and later accesses reuse it. The companion also carries text and reflection helpers.
 */
package app.misc

import androidx.room.Room
import changes.PoiChange
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.poi.persistence.PoiDatabase
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import com.zendanex.itraffic.app.ConsumerItrafficApp
import repository.DataRepository
import descriptors.DescriptorUtils
import app.cache.EntityCache
import app.poi.list.PoiDataSourceAvailableEvent
import app.poi.list.PoiDataSourceClearedEvent
import app.poi.list.PoiDataSourceUpdatedEvent
import signatures.ParameterDescriptors
import app.db.DatabaseCallback
import java.lang.reflect.Method

class PoiRepository : DataRepository<Poi, PoiChange> {
    public override fun get(id: Int): Poi? {
        val database = database

        val dao = database?.poiDao()
        // Returns null both for an unknown id and when no DAO is available.
        return if (dao != null) dao.getById(id) else null
    }

    public override fun getAll(): List<Poi>
        {
            val database = database

            val dao = database?.poiDao()
            // Without a DAO the result is a new empty list, so callers never receive null.
            return if (dao != null) dao.all else ArrayList()
        }

    public override fun update(changes: List<PoiChange>?) {
        if (changes == null) {
            return
        }
        val ids = ArrayList<Int>()
        val changed = ArrayList<Poi>()

        @Suppress("UNCHECKED_CAST")
        for (poiChange in changes as List<PoiChange>) {
            if (poiChange.operation == DataChangeOperation.DELETE) {
                ids.add(poiChange.poi.id)
            } else {
                changed.add(poiChange.poi)
            }
        }
        val database = database

        val dao = database?.poiDao()
        // Both lists go to the DAO in a single call, even when the batch is empty and both lists
        // are empty.
        dao?.replaceAll(changed, ids)
    }


    companion object {
        /** The POI cache over this repository; posts the PoiDataSource events. */
        @JvmField
        val INSTANCE = EntityCache<Poi, PoiChange>(
            PoiDataSourceAvailableEvent(), PoiDataSourceUpdatedEvent(), PoiDataSourceClearedEvent(), PoiRepository()
        )

        @JvmStatic
        fun load() = INSTANCE.ensureLoaded()

        @JvmStatic
        val database: PoiDatabase?
            get() {
                if (PoiDatabase.instance == null) {
                    val builder = Room.databaseBuilder(
                        ConsumerItrafficApp.context, PoiDatabase::class.java, "Pois.db"
                    )
                    // With no migration path, a schema version change drops and recreates the
                    // tables, losing the stored POIs.
                    builder.fallbackToDestructiveMigration()
                    builder.allowMainThreadQueries()
                    builder.addCallback(DatabaseCallback())
                    PoiDatabase.instance = builder.build()
                }
                return PoiDatabase.instance
            }

        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            // Parameter descriptors are joined with no separator inside parentheses, and the
            // return type's descriptor follows after the name.
            val parameters = method.parameterTypes.joinToString(
                "", "(", ")", transform = ParameterDescriptors.INSTANCE
            )
            return name + parameters + DescriptorUtils.descriptorOf(method.returnType)
        }

        // Index of the next '\n' at or after start, or the text length if there is none.
        @JvmStatic
        fun findLineEnd(start: Int, text: CharSequence): Int {
            val length = text.length
            // For the text ab, newline, cd: start 0 gives 2 and start 3 gives 5, the length; a
            // start at or past the end also returns the length.
            for (index in start until length) {
                if (text[index] == '\n') {
                    return index
                }
            }
            return text.length
        }

        // Index just after the last '\n' before end, or 0 if there is none.
        @JvmStatic
        fun findLineStart(end: Int, text: CharSequence): Int {
            var index = end
            while (index > 0) {
                // Checks the character before index, so for the same text end 4 returns 3, and an
                // end of 0 returns 0 at once.
                if (text[index - 1] == '\n') {
                    return index
                }
                index--
            }
            return 0
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        // Snaps values just outside [0, 1] to the bound, stores NaN for the rest; returns 1 if a valid value was stored.
        @JvmStatic
        fun clampToUnitInterval(value: Float, output: FloatArray, index: Int): Int {
            var result = value
            if (result < 0f) {
                // Example: -5e-7 becomes 0 and the call returns 1, while -0.01 becomes NaN and the
                // call returns 0; values above 1 follow the same pattern at the upper bound.
                result = if (result >= -8.34465e-7f) 0f else Float.NaN
            } else if (result > 1f) {
                result = if (result <= 1.0000008f) 1f else Float.NaN
            }
            output[index] = result
            return if (result.isNaN()) 0 else 1
        }
    }
}
