package app.addresses;

public final class DefaultServices extends app.store.AbstractStore {
    /**
     * Shared instance: two descriptor sources plus LanesInfo as the repository provider.
     */
    public static final DefaultServices DEFAULT = new DefaultServices(
            new ContributeDescriptorSource(),
            new CyclingDescriptorSource(),
            new LanesInfo());

    public DefaultServices(Object contributeDescriptorSource, Object cyclingDescriptorSource, app.persistence.RepositoryProvider lanesInfoProvider) {
        super(contributeDescriptorSource, cyclingDescriptorSource, lanesInfoProvider);
    }
}
