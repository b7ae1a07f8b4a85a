/*
 * Value object pairing a table id with a time signature, with equality, hashing and text built
 * from both fields.
 */
package app.street;

public final class StreetsTableUpdateTime {
    public final int tableId;
    public final long timeSignature;

    public StreetsTableUpdateTime(long timeSignature) {
        // This constructor always sets tableId to 0, so instances built here differ only by
        // timeSignature.
        tableId = 0;
        this.timeSignature = timeSignature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetsTableUpdateTime)) {
            return false;
        }
        StreetsTableUpdateTime other = (StreetsTableUpdateTime) o;
        if (tableId != other.tableId) {
            return false;
        }
        return timeSignature == other.timeSignature;
    }

    @Override
    public final int hashCode() {
        // The fields are combined as 31·hash(tableId) + hash(timeSignature), consistent with
        // equals.
        int result = Integer.hashCode(tableId) * 31;
        return Long.hashCode(timeSignature) + result;
    }

    @Override
    public final String toString() {
        return "StreetsTableUpdateTimeSignature(id=" + tableId + ", timeSignature=" + timeSignature + ")";
    }
}
