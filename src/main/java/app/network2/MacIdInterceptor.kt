package app.network2

import device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Appends the device MAC id as a query parameter to requests sent to the backend hosts.
 */
class MacIdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The host check runs on the request URL's host name. All other requests pass through
        // unchanged.
        return if (request.url.host.endsWith("api.traffic.example", ignoreCase = true)
                || request.url.host.endsWith("maps.traffic.example", ignoreCase = true)
        ) {
            // A missing id still sends the macid parameter, with an empty value.
            val macId = DeviceInfo.macId ?: ""
            val url =
                request.url.newBuilder().addEncodedQueryParameter("macid", macId).build()

            chain.proceed(
                request.newBuilder().url(url)
                    .header("Connection", "close")
                    .build()
            )
        } else chain.proceed(request)
    }
}
