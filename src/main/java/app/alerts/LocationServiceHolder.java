/*
 * Holds one LocationServiceType in a final field, fixed when the holder is constructed.
 */
package app.alerts;

import com.zendanex.itraffic.location.LocationServiceType;

public final class LocationServiceHolder {
    public final LocationServiceType serviceType;

    public LocationServiceHolder(LocationServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
