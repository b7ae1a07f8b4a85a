package app.addresses;

public final class AlternateServices extends store.AbstractStore {
    /**
     * Shared instance: the two lane-info event objects fill the Object slots and the HTTP bridge
     * fills the provider slot.
     */
    public static final AlternateServices ALTERNATE = new AlternateServices(
            new LanesInfoAvailableEvent(),
            new LanesInfoNotAvailableEvent(),
            new HttpClientBridge());

    public AlternateServices(Object lanesInfoAvailableEvent, Object lanesInfoNotAvailableEvent, repository.RepositoryProvider httpClientProvider) {
        super(lanesInfoAvailableEvent, lanesInfoNotAvailableEvent, httpClientProvider);
    }
}
