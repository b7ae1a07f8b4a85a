/*
 * Searches destinations for a query, either locally over a given list or through an online search
 * client. A public canceled flag stops either search early. The offline search returns an empty
 * list when it is stopped. The online search returns null when it is canceled, when it fails, or
 * when the search type is not recognised.
 */
package app.search5;

import app.logging.AppLogger;

import localization.InstructionText;

import android.location.Location;
import android.util.Log;

import app.util.AppUtils;

import com.zendanex.itraffic.msgplaces.search.utils.search.OnlineDestinationsSearchOperation;
import com.zendanex.itraffic.msgplaces.search.utils.search.OnlineDestinationsSearchOperation$OnlineSearchType;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.location.LocationHolder;

import onlinesearch.OnlineSearchClient;

import searchresults.SearchResultMapper;

public final class DestinationSearch implements Serializable {

    /**
     * Set from outside to stop a running search. The offline search checks it before and during
     * the loop, and the online search checks it only after the server results have been mapped.
     */
    public boolean canceled;

    public final ArrayList<Destination> searchOffline(String query, List<Destination> destinations) {
        long startTime = System.currentTimeMillis();
        AppLogger.log("makeAnOfflineDestinationSearch(" + query + ")started");

        // A search canceled before it starts returns a new empty list without looking at any
        // destination.
        if (canceled) {
            AppLogger.log("makeAnOfflineDestinationSearch(" + query + ") canceled directly");
            return new ArrayList<>();
        }

        ArrayList<Destination> result = new ArrayList<>();
        for (Destination destination : destinations) {

            if (canceled) {
                AppLogger.log("makeAnOfflineDestinationSearch(" + query + ") canceled while looping destinations");
                // A cancel seen during the loop drops any matches found so far. The null is turned
                // back into an empty list before returning, so callers never get null from this
                // method.
                result = null;
                break;
            }

            // Caps the result at 50 matches. The loop stops as soon as the 50th match has been
            // added.
            if (result.size() == 50)
                break;

            String destinationArabicName = destination.arabicName;

            // A blank or whitespace-only query skips every destination, so it always yields an
            // empty list.
            if (query.trim().isEmpty())
                continue;

            // The query is lower-cased and trimmed again for each destination. For example, " Mall
            // " becomes "mall".
            String queryRect = query.toLowerCase().trim();
            String destinationArabicNameRect = destinationArabicName.toLowerCase().trim();
            String destinationEnglishName = destination.englishName;
            String destinationEnglishNameRect = destinationEnglishName .toLowerCase().trim();

            String[] destinationArabicNameRectTokens = destinationArabicNameRect.split("\\s+");
            String[] destinationEnglishNameRectTokens = destinationEnglishNameRect.split("\\s+");

            boolean resultFound = InstructionText.matchesAnyToken(queryRect,destinationArabicNameRectTokens);
            boolean englishTokenMatch = InstructionText.matchesAnyToken(queryRect,destinationEnglishNameRectTokens );
            // The substring checks run on the untrimmed lower-cased names, so "mall" matches an
            // English name "City Mall" even if no token check succeeds.
            boolean arabicSubstringMatch = destinationArabicName.toLowerCase().contains(queryRect);
            boolean englishSubstringMatch = destinationEnglishName.toLowerCase().contains(queryRect);

            if (resultFound || englishTokenMatch || arabicSubstringMatch || englishSubstringMatch) {
                GeoPoint geoPoint = destination.location;

                // A matching destination is kept only if it has a location that is not exactly (0,
                // 0). A null location also excludes it.
                if (geoPoint != null) {
                    if (geoPoint.getLatitude() != 0.0 || geoPoint.getLongitude() != 0.0)
                        result.add(destination);

                }
            }
        }

        String timeSpent = AppUtils.formatDuration(System.currentTimeMillis() - startTime);

         if (result != null) {
            AppLogger.log("makeAnOfflineDestinationSearch(" + query + ") finish  Found = " + result.size()  + "time spent=" + timeSpent);
         } else {
             AppLogger.log("makeAnOfflineDestinationSearch(" + query + ") finish  Found = nothing time spent=" + timeSpent);
         }

        if (result == null)
            result = new ArrayList<>();

        return result;
    }

    public final ArrayList<Destination> searchOnline(String query,
                                                 OnlineDestinationsSearchOperation$OnlineSearchType searchType,
                                                 Integer distanceToCenterInMeters) {

        // Blocks until the online client returns, and the time taken is logged once mapping is
        // done.
        long startTime = System.currentTimeMillis();
        AppLogger.log("makeOnlineSearch(" + query + ")started");

        OnlineSearchClient onlineSearchClient = new OnlineSearchClient();
        ArrayList<Destination> searchResult;

        try {

            // Each search is centered on the location currently held in LocationHolder.location.
            Location centerLocation = LocationHolder.location;
            List entities;

            // ALL searches pass no radius and no type. POIS searches always pass 4 as the last
            // argument and add a radius only when distanceToCenterInMeters is non-null. Any other
            // type throws, and the catch below turns that into a null result.
            if (searchType == OnlineDestinationsSearchOperation$OnlineSearchType.ALL) {

                entities = onlineSearchClient.search(query, centerLocation, null, null);
            } else if (searchType == OnlineDestinationsSearchOperation$OnlineSearchType.POIS && distanceToCenterInMeters != null) {

                int placeHolder = SearchResultMapper.poiType;
                entities = onlineSearchClient.search(query, centerLocation, distanceToCenterInMeters, 4);
            } else if (searchType == OnlineDestinationsSearchOperation$OnlineSearchType.POIS) {

                int placeHolder = SearchResultMapper.poiType;
                entities = onlineSearchClient.search(query, centerLocation, null, 4);
            } else {
                throw new IllegalArgumentException("Doing a search with unrecognized parameters");
            }

            AppLogger.log("makeOnlineSearch(" + query + ") done calling server number of results returned is " + entities.size());
            entities.size();

            // Raw server entities are converted to Destination objects before the cancel check, so
            // a canceled search still does the full request and mapping.
            searchResult = SearchResultMapper.toDestinations(entities);

            long timeSpent = System.currentTimeMillis() - startTime;
            AppLogger.log("makeOnlineSearch(" + query+ ") finished with results.size=" + searchResult + " time taken=" + AppUtils.formatDuration(timeSpent));

            if (canceled) {
                AppLogger.log("makeOnlineSearch(" + query + ") got canceled");
                searchResult = null;
            }

            return searchResult;
        } catch (final Exception e) {
            AppLogger.log("makeOnlineSearch(" + query + ") got exception " + Log.getStackTraceString(e));
            return null;
        }
    }
}
