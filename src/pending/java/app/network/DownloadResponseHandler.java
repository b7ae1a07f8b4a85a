/*
 * Writes an HTTP download response to the local file and reports progress through DownloadStatus
 * callbacks. A 206 reply appends to the existing file. A 416 reply to a resumed request restarts
 * the download from zero with a fresh handler. Any other code overwrites the file. Before writing,
 * it checks free disk space against the content length and records the URL and ETag in a side
 * ".rd" file. That file is deleted only after a complete write, so a failed or interrupted
 * transfer leaves it for DownloadTask to resume from.
 */
package app.network;

import android.os.StatFs;

import app.address.util.AddressUtils;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.DownloadError;
import com.mapbox.common.DownloadErrorCode;
import com.mapbox.common.DownloadOptions;
import com.mapbox.common.DownloadState;
import com.mapbox.common.DownloadStatus;
import com.mapbox.common.DownloadStatusCallback;
import com.mapbox.common.HttpMethod;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpResponseData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.B_2;

public final class DownloadResponseHandler implements OkHttpCallback.ResponseHandler {
  public final DownloadOptions options;
  public final DownloadStatusCallback statusCallback;
  public final long requestId;
  /**
   * Bytes already on disk before this request, and the starting value of downloadedBytes. It is 0
   * for a fresh download.
   */
  public final long startOffset;
  public final HttpClientBridge httpClient;

  public DownloadResponseHandler(
      DownloadOptions options,
      DownloadStatusCallback statusCallback,
      long requestId,
      long startOffset,
      HttpClientBridge httpClient) {
    this.options = options;
    this.statusCallback = statusCallback;
    this.requestId = requestId;
    this.startOffset = startOffset;
    this.httpClient = httpClient;
  }

  /**
   * Overwrites dataFileName with a JSON object holding the url and, when the headers have an
   * "etag" entry, the etag. DownloadTask reads these keys back and disables resuming when etag is
   * absent.
   */
  public static void writeResumeMetadata(String dataFileName, String url, HashMap<String, String> headers) throws IOException, JSONException {
    File dataFile = new File(dataFileName);
    Writer bw = new BufferedWriter(new FileWriter(dataFile));
    try {
      String etag = headers.get("etag");
      JSONObject obj = new JSONObject();

      if (etag != null) {
        obj.put("etag", etag);
      }

      obj.put("url", url);
      bw.write(obj.toString());
    } finally {
      bw.close();
    }
  }

  @Override
  public void onSuccess(Response response) {
    boolean isFetchContinue = options.getResume();
    HashMap<String, String> headers = HttpClientBridge.readHeaders(response);
    int responseCode = response.code();

    // only a partial response continues the existing file
    if (responseCode != 206) {
      // 416 means the requested range could not be served, for example when the stored offset is
      // past the end of the remote file. Resume is switched off on the shared options, and the
      // request is queued again under the same requestId with an offset of 0. Reporting passes to
      // the new handler.
      if (responseCode == 416 && isFetchContinue) {
        options.setResume(false);

        Request retryRequest = HttpClientBridge.toOkHttpRequest(options.getRequest());
        DownloadResponseHandler restartHandler = new DownloadResponseHandler(options, statusCallback, requestId, 0, httpClient);

        httpClient.enqueue(retryRequest, restartHandler, requestId, options.getRequest().getTimeout(), options.getRequest().getNetworkRestriction());
        return;
      }
      // A full reply is not a continuation, so the file is rewritten from the start instead of
      // appended to.
      isFetchContinue = false;
    }

    ResponseBody body = response.body();
    // A non-positive length, such as -1 when the size is unknown, becomes null, which skips the
    // free-space check below.
    Long contentLength = body != null && body.contentLength() > 0
        ? body.contentLength() : null;

    long downloadedBytes = startOffset;
    long downloadedDelta = 0;

    // HEAD and 304 replies have no body to store, so the file and metadata are left untouched.
    if (options.getRequest().getMethod() != HttpMethod.HEAD && responseCode != 304) {
      File file = new File(options.getLocalPath());
      if (contentLength != null) {
        long space;
        try {
          StatFs stat = new StatFs(file.getParent());
          // Free space is available blocks times block size; for example, 1,000 blocks of 4,096
          // bytes give 4,096,000 bytes.
          space = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
          DownloadError downloadError = new DownloadError(
              DownloadErrorCode.FILE_SYSTEM_ERROR,
              "Unable to open the file: " + e);
          sendStatus(DownloadState.FAILED, downloadError, contentLength, 0, 0, null);
          return;
        }

        // The check uses the whole body length even when appending. Too little space fails the
        // download before any byte is written.
        if (space < contentLength) {
          DownloadError downloadError = new DownloadError(
              DownloadErrorCode.FILE_SYSTEM_ERROR,
              "Not enough memory. Available: " + space + " required: " + contentLength
          );
          sendStatus(DownloadState.FAILED, downloadError, contentLength, 0, 0, null);
          return;
        }
      }

      // The ".rd" file is written before the transfer so that an interrupted download can later be
      // resumed with its ETag.
      String metadataFileName = options.getLocalPath() + ".rd";
      try {
        writeResumeMetadata(metadataFileName, options.getRequest().getUrl(), headers);
      } catch (Exception e) {
        DownloadError downloadError = new DownloadError(
            DownloadErrorCode.FILE_SYSTEM_ERROR,
            "Error happened during fs operation: " + e);
        sendStatus(DownloadState.FAILED, downloadError, contentLength, 0, 0, null);
        return;
      }

      sendStatus(DownloadState.DOWNLOADING, null, contentLength, downloadedBytes, downloadedDelta, null);
      BufferedSource source = body.source();
      try {
        // Append mode is used only when continuing a 206 reply; otherwise the file is truncated.
        FileOutputStream outputStream = new FileOutputStream(file, isFetchContinue);
        try {
          B_2 sink = AddressUtils.toBufferedSink(AddressUtils.outputSink(outputStream));
          // Reads up to 128 KiB per pass and sends a status after every chunk. downloadedBytes
          // counts from startOffset, while downloadedDelta counts only this response. For example,
          // resuming at 1,000 with two 131,072-byte reads gives 263,144 and 262,144.
          for (long read; (read = source.read(sink.b, 128 * 1024)) != -1; ) {
            downloadedBytes += read;
            downloadedDelta += read;
            sink.z();
            sendStatus(DownloadState.DOWNLOADING, null, contentLength, downloadedBytes, downloadedDelta, null);
          }

          sink.D0(source);
          sink.flush();
          // Forces the written data to the storage device before success is reported.
          outputStream.getFD().sync();
          sink.close();
        } finally {
          // Closed on a failed transfer too, so the file is not left open.
          outputStream.close();
        }
      } catch (Exception e) {
        DownloadError downloadError = new DownloadError(
            DownloadErrorCode.FILE_SYSTEM_ERROR,
            "Error happened during fs operation: " + e);
        sendStatus(DownloadState.FAILED, downloadError, contentLength, downloadedBytes, downloadedDelta, null);
        return;
      }

      File metadataFile = new File(metadataFileName);
      // Deleting the metadata marks the download complete. A later resume attempt then finds no
      // etag and starts over.
      metadataFile.getAbsoluteFile().delete();
    }

    // The body bytes are left out because they went to the file.
    Expected<HttpRequestError, HttpResponseData> hr = ExpectedFactory.createValue(
        new HttpResponseData(headers, responseCode, new byte[0])
    );
    if (options.getRequest().getMethod() == HttpMethod.HEAD) {
      // For HEAD requests we did not download any content to the file so report the known content length
      String contentLengthHeader = headers.get("content-length");
      Long requestContentLength = contentLength;

      if (contentLengthHeader != null) {
        // The header value takes precedence over the body length. A malformed value throws
        // NumberFormatException.
        requestContentLength = Long.parseLong(contentLengthHeader);
      }

      // HEAD reports the server's declared size. Other methods report the byte count on disk as
      // the content length.
      sendStatus(DownloadState.FINISHED, null, requestContentLength, downloadedBytes, downloadedDelta, hr);
    } else {
      // No HEAD request so report the number of bytes downloaded (and written to file)
      sendStatus(DownloadState.FINISHED, null, downloadedBytes, downloadedBytes, downloadedDelta, hr);
    }
  }

  @Override
  public void onError(HttpRequestError error) {
    Expected<HttpRequestError, HttpResponseData> hr = ExpectedFactory.createError(error);
    DownloadError downloadError = new DownloadError(DownloadErrorCode.NETWORK_ERROR,
        "Error happened during okhttp download session: " + error.getMessage());
    // A network failure reports a content length of 0 and no progress, and carries the original
    // error in hr.
    sendStatus(DownloadState.FAILED, downloadError, 0L, 0, 0, hr);
  }

  /**
   * Builds one DownloadStatus from the arguments plus requestId and options, and runs the callback
   * directly on the calling thread.
   */
  public void sendStatus(DownloadState state, DownloadError downloadError, Long contentLength, long downloadedBytes, long downloadedDelta, Expected<HttpRequestError, HttpResponseData> hr) {
    DownloadStatus downloadStatus = new DownloadStatus(
        requestId, state, downloadError, contentLength, downloadedBytes, downloadedDelta,
        options, hr);
    statusCallback.run(downloadStatus);
  }
}
