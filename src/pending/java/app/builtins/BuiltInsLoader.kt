/*
 * Declares a pluggable factory for a package fragment provider, with one implementation found
 * through Java's ServiceLoader. The lookup runs on first access of the companion property, uses
 * the interface's own class loader, and keeps the first registered provider.
 */
package app.builtins

import eg.s_2
import eg.w_2
import descriptors.extensions.a_2
import descriptors.extensions.b_2
import descriptors.extensions.c_2
import java.util.ServiceLoader
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.internal.impl.storage.k_2

interface BuiltInsLoader {
    companion object {
        /**
         * PUBLICATION mode lets several threads run the lookup at once, while all of them see the
         * first value stored; with no registered provider, access throws IllegalStateException.
         */
        val implementation: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            ServiceLoader
                .load(
                    BuiltInsLoader::class.java,
                    BuiltInsLoader::class.java.classLoader)
                .firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the " +
                    "META-INF/services/ is not stripped from your application and that the Java virtual machine is not " +
                    "running under a security manager")
        }
    }

    fun createPackageFragmentProvider(
        storageManager: k_2,
        subclass: s_2,
        classDescriptorFactories: Iterable<b_2>,
        platformDependentDeclarationFilter: c_2,
        additionalClassPartsProvider: a_2,
        loadBuiltInsFromDependencies: Boolean
    ): w_2
}
