/*
 * Periodically requests speed-camera changes from the server and applies them locally.
 * createOperation opens the Room database on first use and sends the stored time signature with a
 * SPEED_CAMS request. handleResult then refreshes additional camera info, updates or restores the
 * repository, and records the result's timestamp through the same DAO whose get() createOperation
 * reads.
 */
package seldabex.data

import app.camera.timesignature.SeldaBexTableTimeSignature
import app.insets.AppContext
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.data.operation.DataOperation
import app.data.operation.DataOperationParser
import app.data.operation.DataOperationResult
import app.data.operation.DataRequest
import app.db.DatabaseCallback
import app.network.api.RetrofitServiceHolder
import app.seldabex.mapping.SeldaBexAdditionalInfoStore
import app.seldabex.mapping.SeldaBexRepository
import model.ChangeSet
import com.zendanex.itraffic.msgmaps.seldabex.persistance.SeldaBexDatabase
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.operation.Operation
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType
import scheduler.ServerOperationTask
import androidx.room.Room
import java.util.concurrent.ScheduledExecutorService

class SeldaBexSyncOperation(executorService: ScheduledExecutorService) :
    ServerOperationTask<ChangeSet>(executorService) {

    override fun getIntervalMillis(): Long {
        // The configured refresh rate is in seconds; for example 60 becomes 60000 ms.
        return AppContext.getInstance()
            .configuration.getDataRefreshRateInSeconds()
            .toLong() * 1000
    }

    /**
     * Holds the additions API, created on the first handled result and reused afterwards.
     */
    val apiHolder = AdditionsApiHolder()


    override fun createOperation(): Operation {
        if (SeldaBexDatabase.instance == null) {
            val builder = Room.databaseBuilder(
                ConsumerItrafficApp.appContext,
                SeldaBexDatabase::class.java,
                "SpeedCameras.db"
            )
            // If the schema version changes without a migration, Room drops and recreates the
            // database instead of failing.
            builder.fallbackToDestructiveMigration()
            builder.addCallback(DatabaseCallback())
            SeldaBexDatabase.instance = builder.build()
        }
        val seldaBexTableTimeSignatureDao =
            if (SeldaBexDatabase.instance != null) SeldaBexDatabase.instance!!
                .additionalInfoDao() else null
        val preExistingSignature =
            if (seldaBexTableTimeSignatureDao != null) seldaBexTableTimeSignatureDao.get() else 0L
        val operation = DataOperation()
        operation.request = DataRequest(
            DataRequestType.SPEED_CAMS,
            preExistingSignature
        )
        operation.result = DataOperationParser()
        return operation
    }

    override fun onOperationError(e: OperationException) {
        super.onOperationError(e)
        e.message
    }

    override fun handleResult(changeSet: ChangeSet) {
        // A null result after the cast skips all work, including the timestamp write.
        val result = changeSet as DataOperationResult?
        if (result != null) {
            // fetch additions; failures are ignored
            try {
                if (apiHolder.api == null) {
                    val serviceHolder = RetrofitServiceHolder<SeldaBexAdditionsApi>()
                    serviceHolder.serviceClass = SeldaBexAdditionsApi::class.java
                    apiHolder.api = serviceHolder.getService()
                }
                val api = apiHolder.api!!
                // Executed synchronously; an exception or a non-successful response skips
                // saveItems, a successful empty body saves an empty list, and the camera update
                // below runs in every case.
                val response = api.fetchAdditionalInfo().execute()
                if (response.isSuccessful) {
                    SeldaBexAdditionalInfoStore.instance.saveItems(response.body() ?: emptyList())
                }
            } catch (e: Exception) {
            }
            // With no camera operations in the result, the repository restores its settings
            // instead of updating.
            if (!result.seldaBexOperations.isEmpty()) {
                SeldaBexRepository.instance.update(
                    result.seldaBexOperations
                )
            } else {
                SeldaBexRepository.restoreSettings()
            }
            val timestamp: Long = result.timestampSeconds
            // Same lazy database creation as in createOperation, so the timestamp can still be
            // written if the instance is null here.
            if (SeldaBexDatabase.instance == null) {
                val builder = Room.databaseBuilder(
                    ConsumerItrafficApp.appContext,
                    SeldaBexDatabase::class.java,
                    "SpeedCameras.db"
                )
                builder.fallbackToDestructiveMigration()
                builder.addCallback(DatabaseCallback())
                SeldaBexDatabase.instance = builder.build()
            }
            val seldaBexTableTimeSignatureDao =
                if (SeldaBexDatabase.instance != null) SeldaBexDatabase.instance!!
                    .additionalInfoDao() else null
            // Written last, after the repository change, so the stored timestamp matches data that
            // has already been applied.
            seldaBexTableTimeSignatureDao?.insert(SeldaBexTableTimeSignature(timestamp))
        }
    }
}
