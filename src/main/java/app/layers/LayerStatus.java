/*
 * Value object that pairs a layer id with a visibility flag. Equality, hashing and the text form
 * all use both fields, so two instances with the same id and flag act as the same key in maps and
 * sets.
 */
package app.layers;

public final class LayerStatus {
    public final int layerId;

    public final boolean visible;

    public LayerStatus(int layerId, boolean status) {
        this.layerId = layerId;
        this.visible = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        else if (!(obj instanceof LayerStatus)) {
            return false;
        }
        else {
            LayerStatus other = (LayerStatus) obj;
            if (this.layerId != other.layerId) {
                return false;
            }
            else {
                //noinspection RedundantIfStatement
                if (this.visible != other.visible) {
                    return false;
                }
                else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: layerId 4 with visible true gives 4 * 31 + 1 = 125, and with visible false
        // gives 124, so the flag always changes the hash.
        int result = Integer.hashCode(this.layerId) * 31;
        int visibleHash = this.visible ? 1 : 0;

        return result + visibleHash;
    }

    @Override
    public String toString() {
        // The labels id and status differ from the field names, so logs show those labels.
        return "LayerIdWithStatus(id=" + this.layerId + ", status=" + this.visible + ")";
    }
}
