package upload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The backend call that receives one navigation session log file with its metadata. */
interface NavigationLogApi {
    @Multipart
    @POST("analytics/navigation/logs")
    fun upload(
        @Part("metadata") metadata: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<FileUploader.UploadResponse>
}
