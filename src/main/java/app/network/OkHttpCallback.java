package app.network;

import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpRequestErrorType;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Okhttp client callback impl that passes network responses to a {@link ResponseHandler}
 * and removes the finished call from the session.
 */
public final class OkHttpCallback implements Callback {

  /**
   * Defines the interface for handling responses or errors resulting from HTTP calls.
   */
  public interface ResponseHandler {

    void onSuccess(Response response);

    void onError(HttpRequestError error);
  }

  public final HttpClientBridge session;

  public final long callId;

  public final Call call;

  public final ResponseHandler responseHandler;

  // reported instead of the IOException when the call was canceled
  public HttpRequestError error;

  public OkHttpCallback(HttpClientBridge session, long callId, Call call, ResponseHandler responseHandler) {
    this.session = session;
    this.callId = callId;
    this.call = call;
    this.responseHandler = responseHandler;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // A canceled call reports the stored error if one was set; a cancel without one is mapped like
    // any other failure.
    if (call.isCanceled() && error != null) {
      responseHandler.onError(error);
    } else {
      HttpRequestErrorType errorType = HttpRequestErrorType.OTHER_ERROR;
      if (e instanceof UnknownHostException || e instanceof SSLException
          || e instanceof UnknownServiceException || e instanceof SocketException
          || e instanceof ProtocolException) {
        errorType = HttpRequestErrorType.CONNECTION_ERROR;
      }
      // Checked last, so an InterruptedIOException always ends as a timeout, whatever the earlier
      // checks chose.
      if (e instanceof InterruptedIOException) {
        errorType = HttpRequestErrorType.REQUEST_TIMED_OUT;
      }
      // String.valueOf turns a null message into the text "null" rather than passing null on.
      responseHandler.onError(new HttpRequestError(errorType, String.valueOf(e.getMessage())));
    }

    // Runs after the handler on every failure path, so the call leaves the session either way.
    session.activeCalls.remove(callId);
  }

  @Override
  public void onResponse(Call call, Response response) {
    responseHandler.onSuccess(response);
    session.activeCalls.remove(callId);
  }
}
