/*
 * Starts a download, resuming from the bytes already on disk when possible. It first reports
 * PENDING, then reads the ".rd" metadata that DownloadResponseHandler leaves beside the target
 * file. Resuming needs three things: resume was requested, the metadata has an etag, and its url
 * matches the request. When all hold, it adds Range and If-Range headers based on the file's
 * current length. The request is then queued on httpClient with a DownloadResponseHandler that
 * carries the same offset, and that handler reports everything afterwards. The fields must be set
 * before run is called.
 */
package app.network;

import com.mapbox.common.DownloadError;
import com.mapbox.common.DownloadErrorCode;
import com.mapbox.common.DownloadOptions;
import com.mapbox.common.DownloadState;
import com.mapbox.common.DownloadStatus;
import com.mapbox.common.DownloadStatusCallback;
import com.mapbox.common.HttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadTask implements Runnable {
  public DownloadOptions options;
  public DownloadStatusCallback statusCallback;
  public long requestId;

  public HttpClientBridge httpClient;

  /**
   * responseState is passed as the status's content length, and progress is always zero here.
   */
  public void notifyStatus(DownloadState state, DownloadError error, Long responseState) {
    DownloadStatus downloadStatus = new DownloadStatus(
        requestId, state, error, responseState, 0, 0, options, null);
    statusCallback.run(downloadStatus);
  }

  @Override
  public void run() {
    notifyStatus(DownloadState.PENDING, null, null);
    long downloadPosition = 0;

    DownloadOptions options = this.options;
    HttpRequest request = options.getRequest();

    String metadata = null;
    String metadataUrl = null;

    String metadataFileName = options.getLocalPath() + ".rd";
    try {
      File df = new File(metadataFileName);
      // A missing metadata file throws an IOException, so resume is simply turned off.
      FileReader fr = new FileReader(df);

      BufferedReader br = new BufferedReader(fr);
      StringBuilder accumulator = new StringBuilder();

      try {
        String line = br.readLine();
        while (line != null) {
          accumulator.append(line).append("\n");
          line = br.readLine();
        }
      } finally {
        br.close();
      }
      String parsedJson = accumulator.toString();

      JSONObject obj = new JSONObject(parsedJson);
      // getString throws JSONException when etag is absent, for example after a response without
      // an ETag, and that also disables resuming.
      String etag = obj.getString("etag");
      metadataUrl = obj.getString("url");
      metadata = etag;
    } catch (IOException | JSONException ignored) {
      metadataUrl = null;
    }

    // metadataUrl is non-null whenever metadata is, so the equals call never sees null. Turning
    // resume off also keeps DownloadResponseHandler from restarting on a 416.
    if (!options.getResume()
        || metadata == null
        || !metadataUrl.equals(options.getRequest().getUrl())) {
      options.setResume(false);
    } else {
      try {
        File outputFile = new File(options.getLocalPath());
        downloadPosition = outputFile.length();
      } catch (Exception e) {
        DownloadError downloadError = new DownloadError(
            DownloadErrorCode.FILE_SYSTEM_ERROR,
            "Unable to open the file: " + e.toString());
        notifyStatus(DownloadState.FAILED, downloadError, 0L);
        return;
      }

      // An empty or absent file (length 0) downloads from scratch with no Range header; 5,000
      // bytes on disk gives "bytes=5000-". Under If-Range, the server sends the full body instead
      // of a 206 when the ETag no longer matches.
      if (downloadPosition != 0) {
        HashMap<String, String> headers = request.getHeaders();
        headers.put("Range", "bytes=" + downloadPosition + "-");
        headers.put("If-Range", metadata);
        request.setHeaders(headers);
      }
    }

    try {
      Request okRequest = HttpClientBridge.toOkHttpRequest(request);
      DownloadResponseHandler downloadResponseHandler =
          new DownloadResponseHandler(options, statusCallback, requestId, downloadPosition, httpClient);

      httpClient.enqueue(okRequest, downloadResponseHandler, requestId, request.getTimeout(), request.getNetworkRestriction());
    } catch (Exception e) {
      DownloadError downloadError = new DownloadError(
          DownloadErrorCode.NETWORK_ERROR,
          "Unable to send http request: " + e.toString());
      notifyStatus(DownloadState.FAILED, downloadError, 0L);
    }
  }
}
