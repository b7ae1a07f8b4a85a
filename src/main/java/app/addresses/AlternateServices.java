/*
 * Specializes AbstractStore for SavedHomeWorkAddress values and exposes one shared work-address
 * instance built from fresh event objects and a new WorkAddressStore.
 */
package app.addresses;

public final class AlternateServices extends app.store.AbstractStore<com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress> {
    /**
     * Shared instance: the work address, kept by WorkAddressStore, with its available and updated
     * events.
     */
    public static final AlternateServices ALTERNATE = new AlternateServices(
            new homework.WorkAddressDataSourceAvailableEvent(),
            new homework.WorkAddressDataSourceUpdatedEvent(),
            new WorkAddressStore());

    public AlternateServices(Object lanesInfoAvailableEvent, Object lanesInfoNotAvailableEvent, app.persistence.RepositoryProvider<com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress> httpClientProvider) {
        // The three arguments pass through unchanged, so callers must supply them in the order
        // AbstractStore expects.
        super(lanesInfoAvailableEvent, lanesInfoNotAvailableEvent, httpClientProvider);
    }
}
