/*
 * Handles the result of the asynchronous Pushwoosh setTags call made by TagManager. On success it
 * logs the sent map, saves the tag set under "TAGS_KEY" through the manager's preferences and then
 * calls onResult(true). On failure it calls onResult(false) first and then logs the exception's
 * stack trace.
 */
package app.settings

import app.logging.AppLogger
import com.google.gson.Gson
import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.tags.TagsBundle
import com.zendanex.itraffic.tags.Tagged
import java.io.PrintWriter
import java.io.StringWriter

internal class TagsCallback(private val tagsBundle: TagsBundle, private val manager: TagManager, private val tags: Set<Tagged>, private val onResult: ((Boolean) -> Unit)?) : Callback<Void, PushwooshException> {
    override fun process(result: Result<Void, PushwooshException>) {
        if (result.isSuccess) {
            val pb = "pushwoosh setTags Success for ${
                tagsBundle.map
            }"
            AppLogger.log(
                pushLog = false,
                folderName = "tags",
                fileName = "tagsLog",
                line = pb
            )

            val saveJson = Gson().toJson(tags)
            // Written before onResult runs, so the set and the per-key tag are stored only after a
            // successful send; commit writes synchronously.
            manager.storage.preferences.edit().putString("TAGS_KEY", saveJson).commit()

            onResult?.invoke(true)
        } else {

            onResult?.invoke(false)

            // Null when the result carries no exception, and the log line then shows "null".
            val stackTrace = result.exception?.let {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                it.printStackTrace(pw)
                pw.flush()
                sw.toString()
            }
            val pb =
                "pushwoosh setTags Failed for ${tagsBundle.map} with Exception $stackTrace"
            AppLogger.log(
                pushLog = false,
                folderName = "tags",
                fileName = "tagsLog",
                line = pb
            )

        }
    }
}
