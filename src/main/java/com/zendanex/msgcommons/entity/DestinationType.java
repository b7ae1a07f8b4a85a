/*
 * Lists the kinds of destination, each with a JSON name that Gson uses and a numeric sharing id.
 * Both lookup methods scan values() in declaration order and fall back to a default instead of
 * throwing. An unmatched sharing id gives SHARED, and an unmatched constant name gives UNKNOWN.
 */
package com.zendanex.msgcommons.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum DestinationType {

    @SerializedName("dropped")
    DROPPED(1),
    @SerializedName("shared")
    SHARED(2),
    @SerializedName("favourites")
    FAVOURITES(3),
    @SerializedName("unknown")
    UNKNOWN(4),
    @SerializedName("job")
    JOB(5),

    /**
     * The ids jump from 5 to 100, but all of them are distinct, so a sharing-id lookup matches at
     * most one constant.
     */
    @SerializedName("zone")
    ZONE(100),
    @SerializedName("poi")
    POI(101),
    @SerializedName("street")
    STREET(102),
    @SerializedName("roundabout")
    ROUNDABOUT(103),
    @SerializedName("currentlocation")
    CURRENT_LOCATION(104),
    @SerializedName("qars")
    QARS(105),
    @SerializedName("event")
    EVENT(106),
    @SerializedName("parking")
    PARKING(107),
    @SerializedName("twentyfour")
    TWENTY_FOUR_OVER_SEVEN(108),
    @SerializedName("promotion")
    PROMOTION(109),
    @SerializedName("route")
    CYCLING_ROUTE(110),
    @SerializedName("evCharging")
    EV_CHARGING(111),
    @SerializedName("metrostation")
    METRO_STATION(112),
    @SerializedName("attraction")
    ATTRACTION(113),
    @SerializedName("stadium")
    STADIUM(114),
    @SerializedName("info")
    INFO(115),
    @SerializedName("savedparking")
    SAVED_PARKING(116),
    @SerializedName("dralelia")
    SPECIAL_POI(117),
    @SerializedName("homeaddress")
    HOME_ADDRESS(118),
    @SerializedName("workaddress")
    WORK_ADDRESS(119),
    @SerializedName("searchCategory")
    SEARCH_CATEGORY(999);

    @SerializedName("sharingId")
    private int sharingId;

    DestinationType(int sharingId) {
        this.sharingId = sharingId;
    }

    public static DestinationType getDestinationTypeFromSharingId(int sharingId) {
        for (DestinationType destinationType : DestinationType.values()) {
            if (destinationType.sharingId == sharingId) {
                return destinationType;
            }
        }
        // For example, sharing id 6 matches nothing and yields SHARED rather than UNKNOWN(4).
        return SHARED;
    }

    public static DestinationType getDestinationTypeFromName(String destinationName) {
        for (DestinationType destinationType : DestinationType.values()) {
            // This matches the Java constant name, case-sensitively, not the @SerializedName
            // value: "CYCLING_ROUTE" finds CYCLING_ROUTE, but "route" or a null name yields
            // UNKNOWN.
            if (destinationType.name().equals(destinationName)) {
                return destinationType;
            }
        }
        return UNKNOWN;
    }

    public int getSharingId() {
        return this.sharingId;
    }

}
