package app.config3

import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor
import com.zendanex.msgcommons.exceptions.ServerException

/**
 * Fetches the default map settings for the task's language and keeps them in mapSettingsSource,
 * which loadMapSettingsDescriptor reads.
 */
class MapSettingsFetchTask(private val task: DescriptorRefreshTask) : Runnable {

    override fun run() {
        try {
            // execute() blocks, so this must run off the main thread.
            val response = task.descriptorHolder.getService().getMapSettings(task.deviceId).execute()
            if (response.isSuccessful) {
                val descriptor: MapSettingsDescriptor = response.body()!!
                DescriptorRepository.sources.mapSettingsSource.set(descriptor)
                DescriptorRepository.mapSettingsDescriptor = descriptor
            } else {
                // Caught below, so a failed fetch keeps the previous descriptor.
                throw ServerException(response.code())
            }
        } catch (e: Exception) {
            // swallow
        }
    }
}
