/*
 * Turns GZIP-compressed JSON blobs back into maps, and holds the Gson that AnalyticsDaoImpl also
 * uses to write them.
 */
package app.analytics.storage

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.zip.GZIPInputStream

class PayloadCodec {
    /**
     * LONG_OR_DOUBLE reads untyped JSON numbers back as Long when integral and Double otherwise,
     * e.g. 5 comes back as 5L, not 5.0.
     */
    @JvmField
    val gson: Gson = GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .create()

    // Reads a GZIP-compressed JSON object back into a map
    @Throws(IOException::class)
    fun decodePayload(data: ByteArray?): Map<String, Any?>? {
        if (data == null) return null
        val json = GZIPInputStream(data.inputStream()).bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
        val type = object : TypeToken<Map<String, Any?>?>() {}.type
        return gson.fromJson(json, type)
    }
}
