/*
 * Builds and starts one multipart upload described by UploadOptions, reporting status through the
 * callback. It first reports PENDING, then checks that the file exists and that the media type
 * parses. It then assembles a form with an optional attachments part and the file part, copies the
 * headers, and hands the request to HttpClientBridge along with an UploadResponseHandler that
 * reports the rest. Each failure before enqueueing is reported once as FAILED and ends the run.
 */
package app.network;

import com.mapbox.common.UploadError;
import com.mapbox.common.UploadErrorCode;
import com.mapbox.common.UploadOptions;
import com.mapbox.common.UploadState;
import com.mapbox.common.UploadStatus;
import com.mapbox.common.UploadStatusCallback;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class UploadRunnable implements Runnable {

    public final UploadOptions options;
    public final UploadStatusCallback callback;
    public final long requestId;
    public final HttpClientBridge client;

    public UploadRunnable(UploadOptions options,
                   UploadStatusCallback callback,
                   long requestId,
                   HttpClientBridge client) {
        this.options = options;
        this.callback = callback;
        this.requestId = requestId;
        this.client = client;
    }

    /**
     * Statuses sent from here carry no transfer progress and no HTTP result.
     */
    public void sendStatus(UploadState state,
                            UploadError error,
                            Long totalSize) {

        UploadStatus status = new UploadStatus(requestId, state, error, totalSize,
                0, 0,
                null);
        callback.run(status);
    }

    @Override
    public void run() {
        final UploadOptions options = this.options;

        sendStatus(UploadState.PENDING, null, null);
        // Stays null until the size is known; failures before that report a size of 0
        Long totalSize = null;
        try {
            File file = new File(options.getFilePath());

            if (!file.exists() || file.isDirectory()) {
                UploadError uploadError = new UploadError(
                        UploadErrorCode.FILE_SYSTEM_ERROR,
                        "File does not exist or path is a directory.");
                callback.run(new UploadStatus(requestId, UploadState.FAILED, uploadError, 0L,
                        0, 0, null));
                return;
            }
            // Metadata is counted in chars, so a 1000-byte file with 24 chars of metadata gives
            // 1024.
            totalSize = file.length() + options.getMetadata().length();

            MediaType mediaType = MediaType.parse(options.getMediaType());
            // OkHttp returns null for a string it cannot parse as a media type, such as one with
            // no slash.
            if (mediaType == null) {
                UploadError uploadError = new UploadError(
                        UploadErrorCode.FILE_SYSTEM_ERROR,
                        "MediaType is not well-formed");
                sendStatus(UploadState.FAILED, uploadError, 0L);
                return;
            }

            MultipartBody.Builder builder =
                    new MultipartBody.Builder("--01ead4a5-7a67-4703-ad02-589886e00923")
                            .setType(MultipartBody.FORM);

            String metadata = options.getMetadata();
            // Empty metadata adds no attachments part.
            if (!metadata.isEmpty()) {
                builder.addFormDataPart("attachments", null,
                        RequestBody.create(null, metadata));
            }

            // The same handler object is given to both the file body and the client.
            UploadResponseHandler responseHandler =
                    new UploadResponseHandler(callback, requestId, client);

            builder.addFormDataPart("file", file.getName(),
                    new FileRequestBody(file, mediaType, responseHandler));

            MultipartBody multipartBody = builder.build();

            Request.Builder requestBuilder = new Request.Builder()
                    .url(options.getUrl())
                    .tag(options.getUrl().toLowerCase(Locale.US))
                    .post(multipartBody);

            for (Map.Entry<String, String> header : options.getHeaders().entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }

            Request request = requestBuilder.build();

            // Set before enqueueing, so every status from the handler carries the full size.
            responseHandler.totalSize = totalSize;

            client.enqueue(request, responseHandler, requestId, options.getTimeout(), options.getNetworkRestriction());
        } catch (Exception exception) {
            UploadError uploadError = new UploadError(
                    UploadErrorCode.NETWORK_ERROR,
                    "Unable to send upload request: " + exception.toString());
            sendStatus(UploadState.FAILED, uploadError, totalSize != null ? totalSize : 0L);
        }
    }
}
