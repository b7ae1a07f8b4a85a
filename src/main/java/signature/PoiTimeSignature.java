package signature;

/**
 * The server's time signature of the POI table as last synced; the row is kept under id 0.
 */
public final class PoiTimeSignature {
    public final int id;
    public final long timeSignature;

    public PoiTimeSignature(int id, long timeSignature) {
        this.id = id;
        this.timeSignature = timeSignature;
    }
}
