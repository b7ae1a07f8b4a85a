/*
 * Turns the OkHttp outcome of an upload into Mapbox UploadStatus reports for one request id.
 * Success becomes FINISHED with the response headers and status code. Failure becomes FAILED with
 * a NETWORK_ERROR. Both go through notifyStatus, which adds the current byte counters.
 */
package app.network;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpResponseData;
import com.mapbox.common.UploadError;
import com.mapbox.common.UploadErrorCode;
import com.mapbox.common.UploadState;
import com.mapbox.common.UploadStatus;
import com.mapbox.common.UploadStatusCallback;

import okhttp3.Response;

public final class UploadResponseHandler implements OkHttpCallback.ResponseHandler {

    public final UploadStatusCallback callback;
    public final long requestId;
    /**
     * Filled in by UploadRunnable just before the request is enqueued; the byte counters are
     * reported as they stand and are not changed in this class.
     */
    public long totalSize = 0L;
    public long bytesSent = 0L;
    public long bytesReceived = 0L;

    public UploadResponseHandler(UploadStatusCallback callback,
                          long requestId, HttpClientBridge uploadHttpClient) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Response response) {
        // The response body is not passed on; the data carries an empty byte array.
        notifyStatus(UploadState.FINISHED, null,
                ExpectedFactory.createValue(new HttpResponseData(
                        HttpClientBridge.readHeaders(response),
                        response.code(),
                        new byte[0])));
    }

    @Override
    public void onError(HttpRequestError error) {
        final Expected<HttpRequestError, HttpResponseData> result = ExpectedFactory.createError(error);
        UploadError uploadError = new UploadError(
                UploadErrorCode.NETWORK_ERROR,
                "Error happened during okhttp upload session: " + error.getMessage());
        notifyStatus(UploadState.FAILED, uploadError, result);
    }

    public void notifyStatus(UploadState state,
                              UploadError uploadError,
                              Expected<HttpRequestError, HttpResponseData> result) {

        // Boxed because UploadStatus takes a nullable Long total, while this handler always has a
        // value, which is 0 if never set.
        Long totalBytes = totalSize;
        long ongoingUploadBytes = bytesSent;
        long ongoingDownloadBytes = bytesReceived;

        long erId = requestId;

        UploadStatus status = new UploadStatus(erId, state, uploadError, totalBytes,
                ongoingUploadBytes, ongoingDownloadBytes, result);
        callback.run(status);
    }
}
