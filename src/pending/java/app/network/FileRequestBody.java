/*
 * Streams a file as an OkHttp request body and reports upload progress to an
 * UploadResponseHandler. The declared length is the file's size at the moment contentLength is
 * called.
 */
package app.network;

import app.address.util.AddressUtils;

import com.mapbox.common.UploadState;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import sh.s_2;

public final class FileRequestBody extends RequestBody {
  public final File file;
  public final MediaType mediaType;
  public final UploadResponseHandler listener;

  public FileRequestBody(
      File file,
      MediaType mediaType,
      UploadResponseHandler listener) {
    this.file = file;
    this.mediaType = mediaType;
    this.listener = listener;
  }

  @Override
  public long contentLength() {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    return mediaType;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    try (s_2 source = AddressUtils.fileSource(file)) {
      long total = 0;
      long read;

      // Reads up to 2048 bytes per pass and flushes each chunk. It then updates the listener's
      // running total and last-chunk size and sends an UPLOADING status.
      while ((read = source.read(sink.t(), 2048)) != -1) {
        total += read;
        sink.flush();
        listener.uploadedBytes = total;
        listener.lastChunkBytes = read;
        listener.notifyStatus(UploadState.UPLOADING, null, null);
      }
    }
  }
}
