package app.coroutine

import app.config3.DescriptorRefreshTask
import app.config3.DescriptorRepository
import com.zendanex.itraffic.config.descriptors.CyclingDescriptor
import com.zendanex.msgcommons.exceptions.ServerException

/**
 * Kind 1 of the descriptor refresh: fetches the cycling mid points (raw GeoJSON) for the task's
 * language and keeps them as the cycling descriptor. target must be a DescriptorRefreshTask.
 */
class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        val task = target as DescriptorRefreshTask
        try {
            // execute() blocks, so this must run off the main thread.
            val response = task.descriptorHolder.getService().getCyclingMidPoints(task.deviceId).execute()
            if (response.isSuccessful) {
                val descriptor = CyclingDescriptor(response.body()!!)
                DescriptorRepository.sources.cyclingSource.set(descriptor)
                DescriptorRepository.cyclingDescriptor = descriptor
            } else {
                // Caught below, so a failed fetch keeps the previous descriptor.
                throw ServerException(response.code())
            }
        } catch (e: Exception) {
            // swallow
        }
    }
}
