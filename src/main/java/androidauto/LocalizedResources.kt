package androidauto

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Provides Resources in a specific locale
 */
class LocalizedResources {
    companion object {
        // if true, return Resources in arabic
        var isArabic = false

        @JvmStatic
        fun getLocalizedString(context: Context, resId: Int, vararg args: Any?): String {
            // Only Arabic or English is ever used; the device locale is ignored. isArabic is
            // shared by every caller.
            val desiredLocale = if (isArabic) Locale("ar") else Locale.ENGLISH
            // Get the resources of the original context
            val originalResources: Resources = context.getResources()
            val baseConfig: Configuration = originalResources.getConfiguration()
            // The configuration is copied so the original context's configuration is not changed
            // by setLocale.
            val configuration: Configuration = Configuration(baseConfig)
            configuration.setLocale(desiredLocale)

            // A new context is built on every call; nothing is cached.
            val desiredContext: Context = context.createConfigurationContext(configuration)

            // Get the resources of the new context
            val desiredResources: Resources = desiredContext.getResources()
            // Without args the raw string is returned and not formatted. A literal "%" therefore
            // needs no escaping in that case.
            return if (args.isNotEmpty()) {
                desiredResources.getString(resId, *args)
            } else {
                desiredResources.getString(resId)
            }
        }
    }
}
