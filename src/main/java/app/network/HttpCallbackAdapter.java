/*
 * Turns the outcome of an OkHttp call into an HttpResponse tied to the original request, then
 * passes it to the callback. A received response becomes a value holding its headers, status code
 * and full body bytes. A transport error, or an exception thrown while reading the body, becomes
 * an error value instead.
 */
package app.network;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.HttpRequest;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpRequestErrorType;
import com.mapbox.common.HttpResponse;
import com.mapbox.common.HttpResponseCallback;
import com.mapbox.common.HttpResponseData;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps call results in an HttpResponse for the request and passes it to the callback.
 */
public final class HttpCallbackAdapter implements OkHttpCallback.ResponseHandler {
  public final HttpRequest request;

  public final HttpResponseCallback callback;

  public HttpCallbackAdapter(HttpRequest request, HttpResponseCallback callback) {
    this.request = request;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Response response) {
    try {
      ResponseBody body = response.body();
      // A missing body is reported as an empty byte array rather than as a failure. body.bytes()
      // reads the whole body into memory.
      byte[] bytes = body == null ? new byte[] {} : body.bytes();

      Expected<HttpRequestError, HttpResponseData> hr = ExpectedFactory.createValue(
          new HttpResponseData(HttpClientBridge.readHeaders(response), response.code(), bytes));
      callback.run(new HttpResponse(request, hr));
    } catch (Exception e) {
      Expected<HttpRequestError, HttpResponseData> hr = ExpectedFactory.createError(
          new HttpRequestError(HttpRequestErrorType.OTHER_ERROR, String.valueOf(e.getMessage())));
      callback.run(new HttpResponse(request, hr));
    }
  }

  @Override
  public void onError(HttpRequestError error) {
    Expected<HttpRequestError, HttpResponseData> hr = ExpectedFactory.createError(error);
    callback.run(new HttpResponse(request, hr));
  }
}
