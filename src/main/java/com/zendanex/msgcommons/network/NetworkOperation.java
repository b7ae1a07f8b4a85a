/*
 * Sends one HTTP request to the app's server and hands back the response body as a stream. A
 * subclass supplies the path segments, and buildUrl appends them to the builder from
 * ServerUrls.urlBuilder(). For GET, execute sends the params as query parameters; for any other
 * method it sends a POST whose body buildBody makes from the params or the JSON text. Connectivity
 * is checked before anything is sent, I/O failures become ConnectionErrorException, and
 * non-success statuses become ServerException.
 */
package com.zendanex.msgcommons.network;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import app.util.AppUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ServerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.norderel.HttpClientHolder;
import net.norderel.SessionCookieInterceptor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.network.api.ServerUrls;

import okio.BufferedSource;

public abstract class NetworkOperation {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public final RequestMethod method;

    /**
     * executeGet iterates this map without a null check, so it must be non-null for GET; buildBody
     * accepts null.
     */
    public final Map<String, String> params;

    public final String jsonBody;

    public final String authToken = null;

    public NetworkOperation(RequestMethod method, HashMap<String, String> params) {
        this.params = params;
        this.method = method;
        this.jsonBody = null;
    }

    public abstract ArrayList<String> getPathSegments(); 

    /**
     * With no network this fails fast with NoNetworkAvailableException, before any request is
     * built.
     */
    public final BufferedSource execute() throws NoNetworkAvailableException, ServerException, ConnectionErrorException {
        if (!AppUtils.isNetworkAvailable(ConsumerItrafficApp.context)) {
            throw new NoNetworkAvailableException();
        }

        Response response;
        try {
            if (method == RequestMethod.GET) {
                response = executeGet();
            } else {
                OkHttpClient client = getClient();
                RequestBody body = buildBody();
                // OkHttp's post needs a non-null body, so when there are no params and no JSON an
                // empty zero-byte body is sent.
                if (body == null) {
                    body = RequestBody.create(null, new byte[0]);
                }
                String url = buildUrl().build().toString();

                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            }
        } catch (IOException e) {
            // Only I/O failures map to this exception, which keeps them distinct from server
            // errors so a retry loop can single them out.
            throw new ConnectionErrorException();
        }

        // Any status outside 200–299 closes the response to release the connection and carries the
        // code, so a 503 gives ServerException(503).
        if (!response.isSuccessful()) {
            response.close();
            throw new ServerException(response.code());
        }

        // The caller owns the returned source and must close it to free the connection.
        return response.body().source();
    }
    public final Response executeGet() throws IOException {
        OkHttpClient client = getClient();
        HttpUrl.Builder urlBuilder = buildUrl();

        // The map's iteration order sets the order of the query parameters, and addQueryParameter
        // encodes each key and value.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        HttpUrl url = urlBuilder.build();
        url.toString();

        Request request = new Request.Builder()
                .url(url)
                .build();

        return FirebasePerfOkHttpClient.execute(client.newCall(request));
    }

    /**
     * Segments are appended in list order and each is percent-encoded, so ["users", "a b"] yields
     * base/users/a%20b.
     */
    public final HttpUrl.Builder buildUrl() {
        HttpUrl.Builder urlBuilder = ServerUrls.urlBuilder();
        for (String pathSegment : getPathSegments()) {
            urlBuilder.addPathSegment(pathSegment);
        }
        return urlBuilder;
    }

    public final OkHttpClient getClient() {
        if (AppUtils.isStringNotEmpty(authToken)) {
            SessionCookieInterceptor sessionCookieInterceptor = new SessionCookieInterceptor(this);
            OkHttpClient.Builder okBuilder = HttpClientHolder.client.newBuilder();
            okBuilder.addInterceptor(sessionCookieInterceptor);
            return okBuilder.build();
        }
        return HttpClientHolder.client;
    }

    /**
     * Form params take precedence over JSON when both are present; null is returned when neither
     * is set.
     */
    public RequestBody buildBody() {
        RequestBody body = null;
        if (params != null && params.size() > 0) {
            final FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else if (AppUtils.isStringNotEmpty(jsonBody)) {
            body = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);
        }
        return body;
    }

    public enum RequestMethod {
        GET, POST
    }
}
