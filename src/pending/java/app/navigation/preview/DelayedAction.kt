package app.navigation.preview

import android.view.View
import com.posthog.PostHogEvent
import com.posthog.internal.PostHogApiEndpoint
import com.posthog.internal.PostHogApiError
import h9.S_2
import math.NodeReinitializer
import queue.EventType
import queue.FileUtils
import queue.PostHogQueueFlusher
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * Kind 0 clears the speed sign, and any other kind flushes the PostHog queue. The target must
 * match the kind or the cast throws.
 */
class DelayedAction(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as SpeedSignController
                val b = controller.binding ?: return
                val speed = controller.currentSpeed ?: return
                // The sign is cleared only when the last speed is above 5. At 5 or below, the text
                // and image stay.
                if (speed > 5) {
                    b.subtitleText.text = ""
                    b.iconImage.visibility = View.GONE
                }
            }
            else -> {
                val fd = target as PostHogQueueFlusher
                run {
                    val holder = fd.config.navigationHolder
                    // The whole flush is skipped when offline. With no holder, the flush goes
                    // ahead.
                    if (holder != null && !holder.isNetworkConnected()) {
                        fd.config.logger.log("Network isn't connected.")
                        return
                    }
                    val path = fd.config.storagePath
                    if (path != null) {
                        val dir = File(path)
                        val legacyName = NodeReinitializer.generateFileName(fd.config.context, ".tmp", StringBuilder())
                        val legacyFile = File(dir, legacyName)
                        // The legacy file is flushed before the batch and snapshot endpoints. Its
                        // failures are caught inside, so the endpoint flushes still run.
                        if (FileUtils.isValid(legacyFile, fd.config)) {
                            flushLegacyQueue(fd, legacyFile)
                        }
                    }
                    fd.flushEndpoint(fd.config.batchUrl, PostHogApiEndpoint.BATCH)
                    fd.flushEndpoint(fd.config.snapshotUrl, PostHogApiEndpoint.SNAPSHOT)
                }
            }
        }
    }

    /**
     * Sends the events left in the legacy queue file in batches and removes them
     * once they were sent or rejected for good.
     */
    private fun flushLegacyQueue(
        fd: PostHogQueueFlusher,
        legacyFile: File,
    ) {
        var legacyQueueFile: S_2? = null
        try {
            val builder = S_2.a_2(legacyFile)
            builder.b = true
            legacyQueueFile = builder.a()
            while (legacyQueueFile.f != 0) {
                val batch = ArrayList<PostHogEvent>()
                var processedInBatch = 0
                val iterator = legacyQueueFile.c_2()
                while (iterator.hasNext()) {
                    val elem = iterator.next() as ByteArray
                    try {
                        ByteArrayInputStream(elem).use { bis ->
                            val buff = BufferedReader(InputStreamReader(bis, Charsets.UTF_8), 8192)
                            val event = fd.config.serializer().gson.fromJson<PostHogEvent>(buff, EventType().type)
                            if (event != null) {
                                batch.add(event)
                                processedInBatch++
                            } else {
                                fd.discard(iterator, null)
                            }
                        }
                    } catch (e: Throwable) {
                        fd.discard(iterator, e)
                    }
                    // A batch holds at most maxBatchSize events. The count covers parsed events
                    // only, because unreadable entries are handed to discard through the iterator.
                    if (batch.size >= fd.config.maxBatchSize) break
                }
                if (!batch.isEmpty()) {
                    try {
                        fd.api.send(batch)
                    } catch (error: Throwable) {
                        // Events are dropped on API errors with status 400 or above, on
                        // non-retryable IO errors, and on any other error. Retryable IO errors
                        // keep them for a later flush.
                        val shouldDelete = when (error) {
                            is PostHogApiError -> error.statusCode >= 400
                            is IOException -> !FileUtils.isRetryable(error)
                            else -> true
                        }
                        if (shouldDelete && processedInBatch > 0) {
                            removeItems(legacyQueueFile, processedInBatch, legacyFile)
                        }
                        // Rethrowing ends the loop, and the outer catch logs it.
                        throw error
                    }
                    // The sent batch is removed so the next pass starts with the following events.
                    removeItems(legacyQueueFile, processedInBatch, legacyFile)
                }
            }
        } catch (e: Throwable) {
            fd.config.logger.log("Flushing legacy events failed: $e.")
        } finally {
            try {
                // Errors while closing are ignored.
                legacyQueueFile?.close()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Calls s0 up to n times. NoSuchElementException deletes the file and stops. Any other error
     * is logged and the loop continues.
     */
    private fun removeItems(q: S_2, n: Int, f: File) {
        for (k in 1..n) {
            try {
                q.s0()
            } catch (e: NoSuchElementException) {
                FileUtils.delete(f, (target as PostHogQueueFlusher).config)
                return
            } catch (error: Throwable) {
                (target as PostHogQueueFlusher).config.logger.log("Error deleting file: $error.")
            }
        }
    }
}
