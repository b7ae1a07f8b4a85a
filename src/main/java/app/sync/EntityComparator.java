package app.sync;

import com.zendanex.msgcommons.entity.Destination;

import java.util.Comparator;

/**
 * Raw comparator. Both arguments must be Destination, or the casts throw ClassCastException.
 */
public final class EntityComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        Destination e1 = (Destination) o1;
        Destination e2 = (Destination) o2;

        // Sorts by distance, nearest first. Equal distances fall back to the localized name, so
        // ties sort alphabetically.
        return e1.distanceToTargetMeters > e2.distanceToTargetMeters ? 1 : (e1.distanceToTargetMeters < e2.distanceToTargetMeters ? -1 : e1.getLocalizedName().compareTo(e2.getLocalizedName()));
    }
}
