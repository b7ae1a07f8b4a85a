/*
 * One process-wide OkHttpClient, created when the class loads and shared so that calls reuse its
 * connection pool.
 */
package net.norderel;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static final OkHttpClient client = new OkHttpClient();
}
