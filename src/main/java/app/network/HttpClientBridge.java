package app.network;

import com.mapbox.common.HttpMethod;
import com.mapbox.common.HttpRequest;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpRequestErrorType;
import com.mapbox.common.NetworkRestriction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the SDK's HTTP requests (downloads, uploads, plain requests) through OkHttp and keeps the
 * calls in flight by request id until OkHttpCallback reports them finished.
 */
public final class HttpClientBridge {

  public final Map<Long, Call> activeCalls = new ConcurrentHashMap<>();

  public final ApiClientProvider clients = new ApiClientProvider(null, false);

  /** The response headers by name; a header sent several times keeps its values comma-joined. */
  public static HashMap<String, String> readHeaders(Response response) {
    HashMap<String, String> headers = new HashMap<>();
    Headers all = response.headers();
    for (String name : all.names()) {
      headers.put(name, String.join(",", all.values(name)));
    }
    return headers;
  }

  public static Request toOkHttpRequest(HttpRequest request) {
    Request.Builder builder = new Request.Builder().url(request.getUrl());
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.addHeader(header.getKey(), header.getValue());
    }
    if (request.getMethod() == HttpMethod.POST) {
      builder.post(RequestBody.create(request.getBody() != null ? request.getBody() : new byte[0], null));
    } else {
      builder.method(request.getMethod().name(), null);
    }
    return builder.build();
  }

  /**
   * Requests that may not use expensive networks go through the clients bound to an unmetered
   * network, and fail when there is none; DISALLOW_ALL fails at once. A timeout above 0 (seconds)
   * replaces the client's own for this call.
   */
  public void enqueue(Request request, OkHttpCallback.ResponseHandler handler, long requestId,
      long timeout, NetworkRestriction restriction) {
    ApiClientProvider provider = clients;
    if (restriction == NetworkRestriction.DISALLOW_EXPENSIVE) {
      provider = RestrictedClientsProvider.SharedInstanceHolder.INSTANCE.unrestrictedClients.get();
    }
    if (restriction == NetworkRestriction.DISALLOW_ALL || provider == null) {
      handler.onError(new HttpRequestError(HttpRequestErrorType.CONNECTION_ERROR,
          "No network allowed for this request: " + restriction));
      return;
    }
    OkHttpClient client = provider.getClient();
    if (timeout > 0) {
      client = client.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build();
    }
    Call call = client.newCall(request);
    activeCalls.put(requestId, call);
    call.enqueue(new OkHttpCallback(this, requestId, call, handler));
  }
}
