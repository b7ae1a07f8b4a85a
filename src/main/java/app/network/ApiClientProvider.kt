/*
 * Builds and caches one OkHttpClient derived from the shared HttpClientHolder client, with fixed
 * connect and read timeouts, an event listener factory, a MacIdInterceptor network interceptor, an
 * optional socket factory and an optional HTTP/1.1-only protocol list. getClient creates the
 * client lazily with double-checked null tests under the instance lock, and on later calls
 * compares the pinning flag it last saw with the current PrecautionPrefs value. maxRequestsPerHost
 * is shared state: a nonzero value is pushed to the live client's dispatcher at once and applied
 * to each client getClient builds afterwards.
 */
package app.network

import app.network2.MacIdInterceptor
import com.zendanex.itraffic.app.ConsumerItrafficApp
import net.norderel.HttpClientHolder
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Protocol
import precaution.PrecautionPrefs
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

class ApiClientProvider(private val socketFactory: SocketFactory?, private val http1Only: Boolean) {

    /**
     * Pinning state captured when the client was last built; getClient compares it with the
     * current preference to decide whether to rebuild.
     */
    private var pinningEnabled = isPinningEnabled()

    /**
     * Volatile so the unlocked null check in getClient sees a client published by another thread.
     */
    @Volatile
    private var client: OkHttpClient? = null

    /**
     * Zero means no override and leaves the dispatcher's own limit in place; a nonzero value is
     * stored and, when a client already exists, written to its dispatcher.
     */
    @set:JvmName("setMaxRequestsPerHost2")
    var maxRequestsPerHost: Byte = 0
        set(value) {
            synchronized(this) {
                field = value
                if (value.toInt() != 0) {
                    synchronized(this) {
                        client?.let { it.dispatcher.maxRequestsPerHost = value.toInt() }
                    }
                }
            }
        }

    // Rebuilds the client when the pinning setting has changed since it was created
    fun getClient(): OkHttpClient {
        if (client == null) {
            synchronized(this) {
                if (client == null) {
                    client = createClient(socketFactory, http1Only)
                    // Applied after creation because createClient is static and never sees this
                    // instance's limit.
                    if (maxRequestsPerHost.toInt() != 0) {
                        client!!.dispatcher.maxRequestsPerHost = maxRequestsPerHost.toInt()
                    }
                }
            }
        } else if (pinningEnabled != isPinningEnabled()) {
            // Rebuilt under the lock; a reader that meets the cleared client waits for the new one
            synchronized(this) {
                pinningEnabled = isPinningEnabled()
                // Clearing the field first makes the nested getClient call take the creation
                // branch; the lock is reentrant, so re-entering synchronized there does not block.
                client = null
                client = getClient()
            }
        }
        return client ?: getClient()
    }

    companion object {
        /**
         * newBuilder keeps the holder client's dispatcher and connection pool, so a
         * maxRequestsPerHost change made here reaches every client sharing that dispatcher.
         */
        fun createClient(socketFactory: SocketFactory?, http1Only: Boolean): OkHttpClient {
            // The pinner is built on every call but attached only when pinning is enabled; each
            // host gets one sha256 pin whose hash text comes from xorDecode.
            val certificatePinner = CertificatePinner.Builder()
                .add("tiles.provider-one.example", "sha256/" + xorDecode(ShortArray(0)))
                .add("gateway.provider-two.example", "sha256/" + xorDecode(ShortArray(0)))
                .build()
            val builder = HttpClientHolder.client.newBuilder()
                .eventListenerFactory(EventListenerHost.FACTORY)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(MacIdInterceptor())
            if (isPinningEnabled()) {
                builder.certificatePinner(certificatePinner)
            }
            socketFactory?.let { builder.socketFactory(it) }
            // With HTTP/1.1 only, concurrent requests need separate connections instead of being
            // multiplexed over HTTP/2.
            if (http1Only) {
                builder.protocols(Arrays.asList(Protocol.HTTP_1_1))
            }
            return builder.build()
        }

        // Pinning stays on unless the discard flag is set; the flag is reloaded from preferences when stale
        private fun isPinningEnabled(): Boolean {
            val prefs = PrecautionPrefs.getInstance(ConsumerItrafficApp.context)
            if (prefs.needsReload) {
                val sharedPreferences = prefs.context.getSharedPreferences(prefs.prefsName, 0)
                // Mode 0 is private mode; clearing needsReload after the read means later calls
                // reuse the cached flag until something marks it stale again.
                prefs.discarded = sharedPreferences.getBoolean("precaution_discard_key", false)
                prefs.needsReload = false
            }
            return !prefs.discarded
        }

        // Uses the stored value when present, otherwise XOR-decodes the data with the built-in key
        private  fun xorDecode(data: ShortArray): String {
            val secret =
                PrecautionPrefs.getInstance(ConsumerItrafficApp.context).getString("precaution_key")
                    ?: let {
                        // The return inside let exits xorDecode itself, so decoded text skips the
                        // secret assignment; element at index 5 with a 3-byte key is XORed with
                        // key[2], and the result's low 16 bits become one char.
                        val key = "XOR_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                        val keyLength = key.size
                        return StringBuilder().also { sb ->
                            data.forEachIndexed { index, byte ->
                                sb.append((byte.toInt() xor key[index % keyLength].toInt()).toChar())
                            }
                        }.toString()
                    }
            return secret
        }
    }
}
