/*
 * Result of an address lookup, carrying the located point.
 */
package locate;

import com.zendanex.msgcommons.entity.GeoPoint;

import model.ChangeSet;

public final class LocateAddressResult implements ChangeSet {
    public GeoPoint addressGpsLocation;
}
