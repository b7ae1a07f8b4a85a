package app.coroutine

import app.config3.DescriptorRefreshTask
import app.config3.DescriptorRepository
import com.zendanex.itraffic.config.descriptors.StadiumDescriptor
import com.zendanex.msgcommons.exceptions.ServerException

/**
 * Kind 2 of the descriptor refresh: fetches the stadium search descriptor for the task's language
 * and keeps it. target must be a DescriptorRefreshTask.
 */
class DispatchJob(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        val task = target as DescriptorRefreshTask
        try {
            // execute() blocks, so this must run off the main thread.
            val response = task.descriptorHolder.getService().searchStadiums(task.deviceId).execute()
            if (response.isSuccessful) {
                val descriptor: StadiumDescriptor = response.body()!!
                DescriptorRepository.sources.stadiumSource.set(descriptor)
                DescriptorRepository.stadiumDescriptor = descriptor
            } else {
                // Caught below, so a failed fetch keeps the previous descriptor.
                throw ServerException(response.code())
            }
        } catch (e: Exception) {
            // swallow
        }
    }
}
