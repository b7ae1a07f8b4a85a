package app.sync;

import com.zendanex.msgcommons.entity.Destination2;

import java.util.Comparator;

/**
 * Raw comparator. Both arguments must be Destination2, or the casts throw ClassCastException.
 */
public final class EntityComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        Destination2 e1 = (Destination2) o1;
        Destination2 e2 = (Destination2) o2;

        // Sorts by distance, nearest first. Equal distances fall back to the localized name, so
        // ties sort alphabetically.
        return e1.distanceToTargetMeters > e2.distanceToTargetMeters ? 1 : (e1.distanceToTargetMeters < e2.distanceToTargetMeters ? -1 : e1.getLocalizedName().compareTo(e2.getLocalizedName()));
    }
}
