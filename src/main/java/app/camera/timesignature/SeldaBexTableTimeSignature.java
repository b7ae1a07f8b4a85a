/*
 * Immutable value that pairs a long time signature with an id fixed at 0. Equality and hash
 * combine both fields, so two instances are equal exactly when their time signatures are equal.
 */
package app.camera.timesignature;

public final class SeldaBexTableTimeSignature {
    /**
     * Every instance has the same id of 0, so it never separates two objects in equals or
     * hashCode.
     */
    public final int id = 0;
    public final long timeSignature;

    public SeldaBexTableTimeSignature(long timeSignature) {
        this.timeSignature = timeSignature;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeldaBexTableTimeSignature)) return false;

        final SeldaBexTableTimeSignature other = (SeldaBexTableTimeSignature)o;
        if (this.id != other.id) return false;
        if (this.timeSignature != other.timeSignature) return false;
        return true;
    }

    @Override public final int hashCode() {
        int result = Integer.hashCode(id);
        // Since id is 0, the hash is just Long.hashCode(timeSignature); for example, a
        // timeSignature of 5 gives 31 * 0 + 5 = 5.
        result = 31 * result + Long.hashCode(timeSignature);
        return result;
    }

    @Override public final String toString() {
        return "SeldaBexTableUpdateTimeSignature("
                + "id=" + id + ", "
                + "timeSignature=" + timeSignature
                + ")";
    }
}
