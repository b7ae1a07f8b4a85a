/*
 * Value key that pairs an id with a time signature; equals and hashCode both use the two fields.
 * The constructor always sets id to 0, so two keys match exactly when their signatures are equal.
 */
package app.segments;

public final class SegmentKey {
    public final int id;
    public final long timeSignature;

    public SegmentKey(long timeSignature) {
        this.id = 0;
        this.timeSignature = timeSignature;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentKey)) {
            return false;
        }
        SegmentKey otherEntity = (SegmentKey)other;
        if (this.id != otherEntity.id) {
            return false;
        }
        return this.timeSignature == otherEntity.timeSignature;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the usual 31-multiplier combine. With id at 0 the hash equals
        // Long.hashCode(timeSignature), so a signature of 5 hashes to 5.
        int result = Integer.hashCode(this.id) * 31;
        return Long.hashCode(this.timeSignature) + result;
    }

    @Override // java.lang.Object
    public String toString() {
        return "HighLevelSegmentsTableUpdateTimeSignature(id=" + this.id + ", timeSignature=" + this.timeSignature + ")";
    }
}
