package app.network.api

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * First converter of every Retrofit client: reads a `Unit` response body by closing it. Other
 * types are declined and go on to the next factory.
 */
class CallAdapterFactoryAdapter : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != Unit::class.java) return null
        return Converter<ResponseBody, Unit> { it.close() }
    }
}
