/*
 * Holds one place the app can point to: an id, a type, a coordinate, names in two languages and a
 * changeable distance to the target. equals and hashCode use only the id, type and location. Two
 * destinations that differ only in name, distance, serverOriginated or originalIdentifiable
 * therefore compare equal. getLocalizedName picks one of the two names from the device's default
 * locale.
 */
package com.zendanex.msgcommons.entity;

import java.io.Serializable;
import java.util.Locale;

public final class Destination implements Locatable, Serializable {

    public final int destinationId;
    public final DestinationType destinationType;
    public final GeoPoint location;

    /**
     * The only non-final field; it can change after construction and is outside equals and
     * hashCode, so updating it leaves the hash of the object unchanged.
     */
    public int distanceToTargetMeters;

    public final boolean serverOriginated;

    public final String arabicName;
    public final String englishName;

    public final destination.DestinationInfo originalIdentifiable;

    public Destination(int destinationId, DestinationType destinationType, int distanceToTargetMeters, GeoPoint location, String arabicName, String englishName, boolean serverOriginated, destination.DestinationInfo originalIdentifiable) {
        this.destinationId = destinationId;
        this.destinationType = destinationType;
        this.distanceToTargetMeters = distanceToTargetMeters;
        this.location = location;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.serverOriginated = serverOriginated;
        this.originalIdentifiable = originalIdentifiable;
    }

    public String getLocalizedName() {
        // Only the language code is compared, so "ar" with any region selects arabicName and every
        // other language selects englishName; neither name is checked for null.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return arabicName;
        } else {
            return englishName;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Destination that = (Destination) o;

        if (destinationId != that.destinationId) return false;
        // DestinationType is an enum, so != compares the constants by identity.
        if (destinationType != that.destinationType) return false;
        // location must be non-null here and in hashCode, since both call methods on it.
        return location.equals(that.location);
    }

    @Override
    public GeoPoint getLocation() {
        return location;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares with the usual 31 multiplier, so
        // equal destinations get equal hashes.
        int result = destinationId;
        result = 31 * result + destinationType.hashCode();
        result = 31 * result + location.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Destination{" +
                "id=" + destinationId +
                ", destinationType=" + destinationType +
                ", distanceToTargetMeters=" + distanceToTargetMeters +
                ", location=" + location +
                ", serverOriginated=" + serverOriginated +
                ", arabicName='" + arabicName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", originalIdentifiable=" + originalIdentifiable +
                '}';
    }
}
