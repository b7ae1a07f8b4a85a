/*
 * Buffers log lines in memory and, on each flush, appends them to the log file one per line.
 */
package log.flush

import android.content.Context
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class LogFileFlushManager(context: Context, logName: String) : BaseFlushManager(context, logName) {
    val pendingLines = CopyOnWriteArrayList<String>()

    override suspend fun flush() {
        if (pendingLines.isEmpty()) return
        // Copies the lines, then clears the list, so the write works on a fixed batch.
        val toFlush = pendingLines.toList()
        pendingLines.clear()

        try {
            // Append mode places each batch after earlier ones, and use closes the writer.
            BufferedWriter(FileWriter(logFile, true)).use { writer ->
                toFlush.forEach {
                    writer.write(it)
                    writer.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
