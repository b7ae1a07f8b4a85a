/*
 * Builds the parameter maps and label strings attached to analytics events for destinations,
 * parking, abandoned steps, match routes and Google operations. Every map comes from MapsKt.mapOf
 * over Kotlin pairs, which gives a read-only map whose keys iterate in the order written.
 * Destination names come from getStringOrEmpty. Two separate switches turn a DestinationType into
 * a label, and their labels differ for some cases.
 */
package app.analytics;

import kotlin.Pair;
import app.personalization.Match;

import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class AnalyticsParams {

    public static Map<String, Object> destinationParams(Destination dest) {
        String englishName;
        // Favourites and dropped pins report a fixed name instead of the place's own name; dest
        // must be non-null because its fields are read directly.
        if (dest.destinationType == DestinationType.FAVOURITES) {
            englishName = "Favorite";
        } else if (dest.destinationType == DestinationType.DROPPED) {
            englishName = "Dropped Pin";
        } else {
            englishName = getStringOrEmpty(dest.englishName, dest.arabicName);
        }
        String typeName;
        // This null check is needed because a switch on a null enum throws NullPointerException;
        // destinationTypeName has no such guard.
        if (dest.destinationType == null) {
            typeName = "unknown";
        } else {
            switch (dest.destinationType) {
                case POI:
                    typeName = "POI";
                    break;
                case FAVOURITES:
                    typeName = "Favorite";
                    break;
                case PARKING:
                    typeName = "Parking";
                    break;
                case EVENT:
                    typeName = "Events";
                    break;
                case PROMOTION:
                    typeName = "Featured POI";
                    break;
                case QARS:
                    typeName = "QARS";
                    break;
                case CYCLING_ROUTE:
                    typeName = "Cycling route";
                    break;
                case DROPPED:
                    typeName = "drop-pin";
                    break;
                case TWENTY_FOUR_OVER_SEVEN:
                    typeName = "TwentyfourBySeven";
                    break;
                case EV_CHARGING:
                    typeName = "Charging Stations";
                    break;
                case METRO_STATION:
                    typeName = "Metro";
                    break;
                // Types not listed here, such as CURRENT_LOCATION and ATTRACTION, become
                // "unknown", while destinationTypeName gives them their own labels.
                default:
                    typeName = "unknown";
                    break;
            }
        }
        // For example, a dropped pin yields name "Dropped Pin" and type "drop-pin".
        return MapsKt.mapOf(
                new Pair<>("name", englishName),
                new Pair<>("type", typeName));
    }

    public static Map<String, Object> parkingParams(int poiId, int parkingId, String parkingName) {
        return MapsKt.mapOf(
                new Pair<>("poi_id", poiId),
                new Pair<>("parking_id", parkingId),
                new Pair<>("parking_name", parkingName));
    }

    public static Map<String, Object> stepAbandonParams(String operation, String abandoningStep) {
        return MapsKt.mapOf(
                new Pair<>("operation", operation),
                new Pair<>("abandon_on_step", abandoningStep));
    }

    public static String getStringOrEmpty(String englishName, String arabicName) {
        // The Arabic name is passed first and the English name second; a null pick becomes the
        // empty string, so the result is never null.
        String name = NavigationUtils.pickByLocale(arabicName, englishName);
        return name != null ? name : "";
    }

    public static String destinationTypeName(DestinationType type) {
        // Unlike destinationParams, METRO_STATION is not listed here and falls to "Shared", as
        // does any other unlisted type; a null type throws NullPointerException.
        switch (type) {
            case POI:
                return "POI";
            case FAVOURITES:
                return "Favorite";
            case PARKING:
                return "Parking";
            case EVENT:
                return "Events";
            case CURRENT_LOCATION:
                return "Current Location";
            case PROMOTION:
                return "Featured POI";
            case QARS:
                return "QARS";
            case CYCLING_ROUTE:
                return "Cycling route";
            case DROPPED:
                return "drop-pin";
            case TWENTY_FOUR_OVER_SEVEN:
                return "TwentyfourBySeven";
            case EV_CHARGING:
                return "Charging Stations";
            case ATTRACTION:
                return "Personalization";
            default:
                return "Shared";
        }
    }

    public static String routeLabel(Match match) {
        // Each side prefers the team acronym and falls back to the short name, e.g. acronym "AAA"
        // plus a null acronym with short name "BBB" gives "AAA X BBB". A side with both values
        // null prints "null".
        String first = match.getFirstTeamAcronym() == null ? match.getFirstTeamShortName() : match.getFirstTeamAcronym();
        String second = match.getSecondTeamAcronym() == null ? match.getSecondTeamShortName() : match.getSecondTeamAcronym();
        return first + " X " + second;
    }

    /**
     * success is stored as the given string, next to the fixed type "Google".
     */
    public static Map<String, Object> googleParams(String success) {
        return MapsKt.mapOf(
                new Pair<>("type", "Google"),
                new Pair<>("success", success));
    }
}
