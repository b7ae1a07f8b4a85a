package androidauto

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.name.FqName
import lookup.LookupKey
import packages.OptimizedPackageProvider
import packages.PackageProvider
import service.ServiceComponent

/**
 * Provides Resources in a specific locale
 */
class LocalizedResources : ServiceComponent {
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

        /**
         * Returns true if there is no package fragment in the package of [fqName].
         */
        @JvmStatic
        fun isEmptyPackage(packageProvider: PackageProvider, fqName: FqName): Boolean {
            // The optimized provider answers directly without building a fragment list.
            if (packageProvider is OptimizedPackageProvider) {
                return (packageProvider as OptimizedPackageProvider).isEmpty(fqName)
            }
            return getPackageFragments(packageProvider, fqName).isEmpty()
        }

        // Returns package fragments for 'fqName'.
        @JvmStatic
        fun getPackageFragments(packageProvider: PackageProvider, fqName: FqName): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            collectPackageFragments(packageProvider, fqName, result)
            return result
        }

        /**
         * Collect package fragments from the provider and put them into the result list.
         */
        @JvmStatic
        fun collectPackageFragments(packageProvider: PackageProvider, fqName: FqName, result: ArrayList<Any?>) {
            // Fragments are appended; entries already in result are kept.
            if (packageProvider is OptimizedPackageProvider) {
                (packageProvider as OptimizedPackageProvider).collectFragments(fqName, result)
            } else {
                result.addAll(packageProvider.getFragments(fqName))
            }
        }
    }


    fun lookupOrNull(key: LookupKey): Any? {
        return null
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun shutdown() {
    }
}
