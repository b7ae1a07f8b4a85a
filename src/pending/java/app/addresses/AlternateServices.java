package app.addresses;

public final class AlternateServices extends app.store.AbstractStore {
    /**
     * Shared instance: the two lane-info event objects fill the Object slots and the HTTP bridge
     * fills the provider slot.
     */
    public static final AlternateServices ALTERNATE = new AlternateServices(
            new LanesInfoAvailableEvent(),
            new LanesInfoNotAvailableEvent(),
            new HttpClientBridge());

    public AlternateServices(Object lanesInfoAvailableEvent, Object lanesInfoNotAvailableEvent, app.persistence.RepositoryProvider httpClientProvider) {
        super(lanesInfoAvailableEvent, lanesInfoNotAvailableEvent, httpClientProvider);
    }
}
