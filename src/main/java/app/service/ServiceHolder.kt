/*
 * AbstractStore for TwentyFourContainer whose shared instance is built on first access to the
 * companion, wired with TypedSupplier(3), a CyclingDescriptorSource and a DescriptorKeyStore over
 * the application context.
 */
package app.service

import com.zendanex.itraffic.app.ConsumerItrafficApp
import twentyfour.TwentyFourContainer
import descriptor.CyclingDescriptorSource
import app.persistence.RepositoryProvider
import app.store.AbstractStore
import app.coroutines.TypedSupplier

class ServiceHolder(supplier: Any, descriptorSource: Any, provider: RepositoryProvider<TwentyFourContainer>): AbstractStore<TwentyFourContainer>(supplier, descriptorSource, provider) {
    companion object {
        val instance = ServiceHolder(TypedSupplier(3), CyclingDescriptorSource(), DescriptorKeyStore(ConsumerItrafficApp.appContext, TwentyFourContainer::class.java))
    }
}
