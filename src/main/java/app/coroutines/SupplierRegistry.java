/*
 * Specializes EntityCache for Street and StreetWithOperation and exposes a shared DEFAULT instance
 * built from kind-0 helpers, a StreetDataUpdated event and a StreetsRepository; the constructor
 * forwards all four arguments unchanged.
 */
package app.coroutines;

public final class SupplierRegistry extends app.cache.EntityCache<app.street.Street, app.street.StreetWithOperation> {
    public static final SupplierRegistry DEFAULT = new SupplierRegistry(
            new CoroutineBuilders(0),
            new StreetDataUpdated(),
            new TypedSupplier(0),
            new app.streets.StreetsRepository());

    public SupplierRegistry(Object coroutineBuilders, Object streetDescriptorSource, Object typedSupplier, repository.DataRepository dataRepository) {
        super(coroutineBuilders, streetDescriptorSource, typedSupplier, dataRepository);
    }
}
