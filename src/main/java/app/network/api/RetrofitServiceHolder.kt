package app.network.api

/**
 * The Retrofit client for the app's backend; its base URL comes from [ServerUrls].
 * Callers either pass the service interface or set [serviceClass] before [getService].
 */
open class RetrofitServiceHolder<T> @JvmOverloads constructor(
    serviceClass: Class<T>? = null
) : BaseApiClient<T>(serviceClass) {

    override val baseUrl: String
        get() = ServerUrls.baseUrl()
}
