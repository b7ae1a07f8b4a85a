/*
 * Keeps the single cache of SeldaBex items and, after each reload, copies the stored additional
 * info onto the cached items by camera id.
 */
package app.seldabex.mapping

import app.actions.DataRepositoryAction
import app.cache.EntityCache
import app.camera.timesignature.SeldaBex
import app.camera.timesignature.SeldaBexWithOperation
import app.coroutines.CoroutineBuilders
import repository.DataRepository
import app.map.model2.SeldaBexDataSourceAvailableEvent
import app.map.model2.SeldaBexUpdatedEvent

class SeldaBexRepository(
    mappers: Any,
    asyncSource: Any,
    container: Any,
    observable: DataRepository<SeldaBex, SeldaBexWithOperation>
) : EntityCache<SeldaBex, SeldaBexWithOperation>(
    mappers,
    asyncSource,
    container,
    observable
) {


    /**
     * restoreSettings runs after super.reload, so the stored values are applied to the items the
     * reload left in itemsById.
     */
    override fun reload() {
        super.reload()
        restoreSettings()
    }

    override fun values(): Collection<SeldaBex> {
        // The !! throws NullPointerException if the base cache returns null.
        return super.values()!!
    }

    companion object {
        /**
         * Created once, when the companion object is first initialized, and shared by
         * restoreSettings.
         */
        val instance = SeldaBexRepository(
            SeldaBexDataSourceAvailableEvent(),
            SeldaBexUpdatedEvent(),
            CoroutineBuilders(7),
            DataRepositoryAction(2)
        )

        // copy the stored additional info onto the cached cameras
        @JvmStatic
        fun restoreSettings() {
            // When the store holds nothing, nothing changes, and ids absent from itemsById are
            // skipped. Matched items are changed in place, and a null speedLimitDisplay stays
            // null.
            SeldaBexAdditionalInfoStore.instance.get()?.forEach { arg ->
                (instance.itemsById[arg.cameraId] as SeldaBex?)?.apply {
                    angles = arg.angles
                    angleTolerance = arg.angleTolerance
                    mlsList = arg.mlsList
                    disableNotificationSound = arg.disableNotificationSound
                    displaySpeedLimit = arg.speedLimitDisplay?.toInt()
                    type = arg.type
                }
            }
        }
    }
}
