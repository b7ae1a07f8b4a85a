package app.network.api;

import okhttp3.HttpUrl;

/**
 * The one setting both URL builders read (NetworkOperation and the Retrofit clients): the system
 * property {@code itraffic.server.url}, e.g. http://127.0.0.1:8080/. Unset, the app's own host.
 */
public final class ServerUrls {

    public static final String PROPERTY = "itraffic.server.url";

    public static final String DEFAULT_URL = "https://api.example/";

    private ServerUrls() {
    }

    /** The base URL, always ending in '/'. */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            return DEFAULT_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** A builder on the base URL; path segments added to it follow the base path. */
    public static HttpUrl.Builder urlBuilder() {
        return HttpUrl.get(baseUrl()).newBuilder();
    }
}
