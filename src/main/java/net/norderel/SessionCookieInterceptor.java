/*
 * OkHttp interceptor that adds a JSESSIONID session cookie to every outgoing request.
 */
package net.norderel;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SessionCookieInterceptor implements Interceptor {
    public final NetworkOperation operation;

    public SessionCookieInterceptor(NetworkOperation operation) {
        this.operation = operation;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // authToken is read on every call, so a changed token applies to the next request.
        // addHeader appends, leaving any existing Cookie header in place.
        Request newRequest = request.newBuilder().addHeader("Cookie", "JSESSIONID=" + operation.authToken).build();
        return chain.proceed(newRequest);
    }
}
