/*
 * Reads and writes speed cameras through the DAO of one Room database, built on first use. Reads
 * turn each stored entity into a SeldaBex. update sorts a batch of changes into deletions and
 * writes, then applies the deletions before the writes.
 */
package app.actions

import androidx.room.Room
import app.camera.timesignature.SeldaBex
import app.camera.timesignature.SeldaBexEntity
import app.camera.timesignature.SeldaBexWithOperation
import app.db.DatabaseCallback
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.seldabex.persistance.SeldaBexDatabase
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import jalvedex.SeldaBexDao
import repository.DataRepository

/**
 * The speed cameras stored in the Room database: ADD and UPDATE write a camera, DELETE removes it.
 * kind is kept as the caller gives it.
 */
class DataRepositoryAction(val kind: Int) : DataRepository<SeldaBex, SeldaBexWithOperation> {

    private fun dao(): SeldaBexDao {
        // Locking on the database object means two first calls build only one database; every
        // later call reuses that instance.
        synchronized(SeldaBexDatabase) {
            if (SeldaBexDatabase.instance == null) {
                val builder = Room.databaseBuilder(
                    ConsumerItrafficApp.appContext,
                    SeldaBexDatabase::class.java,
                    "SpeedCameras.db"
                )
                // A schema version change drops and recreates the tables instead of failing, so
                // the stored cameras are lost.
                builder.fallbackToDestructiveMigration()
                builder.addCallback(DatabaseCallback())
                SeldaBexDatabase.instance = builder.build()
            }
        }
        return SeldaBexDatabase.instance!!.getSeldaBexDao()
    }

    private fun toSeldaBex(entity: SeldaBexEntity): SeldaBex =
        SeldaBex(entity.id, entity.getLocation(), entity.speedLimit, entity.englishName, entity.arabicName)

    override fun get(id: Int): SeldaBex? = dao().getSeldaBex(id)?.let { toSeldaBex(it) }

    override fun getAll(): List<SeldaBex> = dao().getAll().map { toSeldaBex(it) }

    override fun update(list: List<SeldaBexWithOperation>) {
        val written = ArrayList<SeldaBexEntity>()
        val removed = ArrayList<Int>()
        for (change in list) {
            val camera = change.seldaBex
            // Operations other than ADD, UPDATE and DELETE are ignored.
            when (change.dataChangeOperation) {
                DataChangeOperation.DELETE -> removed.add(camera.id)
                DataChangeOperation.ADD, DataChangeOperation.UPDATE -> written.add(
                    SeldaBexEntity(camera.id, camera.getLocation(), camera.speedLimit, camera.englishName, camera.arabicName)
                )
                else -> {}
            }
        }
        // Deletions run first, so a batch that deletes and re-adds the same id ends with the
        // camera written. An empty list skips its DAO call.
        if (removed.isNotEmpty()) dao().deleteByIds(removed)
        if (written.isNotEmpty()) dao().insertAll(written)
    }
}
