package app.network.api

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import net.renladex.LoggingInterceptor
import com.google.gson.GsonBuilder
import net.norderel.HttpClientHolder
import java.util.Objects
import retrofit2.Retrofit

/**
 * Base client for creating Retrofit API clients with synchronized service initialization.
 * 
 * Extend this class to create new API service clients. It handles:
 * - Thread-safe service instantiation (lazy singleton)
 * - Retrofit configuration with Gson converter
 * - HTTP client from HttpClientHolder
 * 
 * Child classes must implement:
 * - baseUrl: The base URL for the API endpoints
 *
 * @param T The type of service interface this client manages
 */
abstract class BaseApiClient<T>(
    @JvmField var serviceClass: Class<T>? = null
) {

    /**
     * Only getService writes this. buildRetrofit is public and never reads it, so calling it
     * directly builds a new service every time.
     */
    private var internalService: T? = null

    /**
     * Get the base URL for this API.
     */
    abstract val baseUrl: String

    /**
     * Get or create the API service instance.
     * Uses synchronized lazy initialization to ensure thread-safe singleton pattern.
     * The service is created once and reused for all subsequent calls.
     *
     * @return Instance of the service interface T configured with all builders
     */
    @Synchronized
    fun getService(): T {
        // The check and assignment run under this instance's lock, so concurrent first calls build
        // only one service. If buildRetrofit throws, the field stays null and the next call tries
        // again.
        if (internalService == null) {
            internalService = buildRetrofit()
        }
        return internalService!!
    }
    
    /**
     * Constructs the Retrofit instance with all necessary configurations.
     *
     * Configuration includes:
     * - Base URL (from baseUrl)
     * - Converter factories, including Gson for JSON serialization
     * - A call adapter factory
     * - Shared OkHttpClient from HttpClientHolder
     *
     * @return Configured service interface instance
     */
    fun buildRetrofit() : T {
        // Configure JSON serialization
        val gsonBuilder = GsonBuilder().create()
                
        // Get pre-configured HTTP client from HttpClientHolder
        val client = HttpClientHolder.client
        
        // Build Retrofit with all configurations in a fluent chain
        return Retrofit.Builder().run {
            // Set the HTTP client
            Objects.requireNonNull(client, "client == null")
            // The requireNonNull above throws before a null client can be assigned.
            client(client)
            // baseUrl is read again on every build, from the subclass's override.
            baseUrl(this@BaseApiClient.baseUrl)

            // Add converter factories
            run {
                // Entries are consulted in insertion order, so the Gson-backed one added last only
                // handles types the earlier ones decline.
                addConverterFactory(CallAdapterFactoryAdapter())
                addConverterFactory(ScalarsConverterFactory.create())
                if (gsonBuilder == null) {
                    throw NullPointerException("gson == null")
                }
                addConverterFactory(GsonConverterFactory.create(gsonBuilder))   // JSON serialization
            }

            // Add call adapter factory
            run {
                addCallAdapterFactory(LoggingInterceptor())
            }

            build().create(serviceClass!!)
        }
    }
}
