package hashing;

/**
 * Hash-code helper for the 31-multiplier pattern: adds the value's hash (0 for null) to the running
 * hash, then multiplies by the multiplier.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
