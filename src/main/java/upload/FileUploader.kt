package upload

import android.content.Context
import app.network.api.RetrofitServiceHolder
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Sends navigation session log files to the app's backend, one multipart request per file.
 * Uploads started with [upload] run in [scope] under [job] until the owner cancels them.
 */
class FileUploader(private val context: Context) {

    /** What the backend answers for a stored file: where it can be read. */
    class UploadResponse(@SerializedName("url") val url: String?)

    var job: Job? = null
    var scope: CoroutineScope? = null

    private val api: NavigationLogApi by lazy {
        RetrofitServiceHolder(NavigationLogApi::class.java).getService()
    }

    /**
     * Blocks until the upload ends; [onFinished] runs afterwards whether it succeeded or not.
     * A failed request or a non-2xx answer gives a failure.
     */
    fun uploadNavigationLog(metadata: JSONObject, file: File, onFinished: () -> Unit): Result<UploadResponse?> {
        val result = send(metadata, file, file.name)
        onFinished()
        return result
    }

    /** Starts uploading [file] under [fileName]; the result is the stored file's URL, or null on failure. */
    fun upload(file: File, fileName: String): Deferred<String?> {
        val uploadJob = job ?: SupervisorJob().also { job = it }
        val uploadScope = scope ?: CoroutineScope(Dispatchers.IO + uploadJob).also { scope = it }
        return uploadScope.async {
            send(createMetadataJson(fileName), file, fileName).getOrNull()?.url
        }
    }

    private fun send(metadata: JSONObject, file: File, fileName: String): Result<UploadResponse?> = runCatching {
        val metadataBody = metadata.toString().toRequestBody(JSON)
        val filePart = MultipartBody.Part.createFormData("file", fileName, file.asRequestBody(TEXT))
        val response = api.upload(metadataBody, filePart).execute()
        if (!response.isSuccessful) {
            throw IOException("Upload of $fileName failed with HTTP ${response.code()}")
        }
        response.body()
    }

    companion object {
        private val JSON = "application/json".toMediaType()
        private val TEXT = "text/plain".toMediaType()

        /** The metadata sent with a file: its name. */
        fun createMetadataJson(fileName: String): JSONObject = JSONObject().put("fileName", fileName)
    }
}
