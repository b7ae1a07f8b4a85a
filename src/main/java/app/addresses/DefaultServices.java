/*
 * Specializes AbstractStore for SavedHomeWorkAddress values and exposes one shared home-address
 * instance built from fresh event objects and a new HomeAddressStore.
 */
package app.addresses;

public final class DefaultServices extends app.store.AbstractStore<com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress> {
    /**
     * Shared instance: the home address, kept by HomeAddressStore, with its available and updated events.
     */
    public static final DefaultServices DEFAULT = new DefaultServices(
            new homework.HomeAddressDataSourceAvailableEvent(),
            new homework.HomeAddressDataSourceUpdatedEvent(),
            new HomeAddressStore());

    public DefaultServices(Object contributeDescriptorSource, Object cyclingDescriptorSource, app.persistence.RepositoryProvider<com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress> lanesInfoProvider) {
        // The arguments are forwarded unchanged, so their order must match the AbstractStore
        // constructor.
        super(contributeDescriptorSource, cyclingDescriptorSource, lanesInfoProvider);
    }
}
