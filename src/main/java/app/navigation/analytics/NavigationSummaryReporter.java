/*
 * sendSummary is static. It copies the fields of a NavigationSummaryData and requires five of
 * them, plus elapsedTime, to be non-null. It then builds a NavigationFinishedSummaryEvent, wraps
 * it in a one-entry map and passes it to NavigationAnalytics.INSTANCE with the current wall-clock
 * time. If any check fails, it logs an error and returns without tracking anything.
 */
package app.navigation.analytics;

import com.zendanex.msgnavigationservices.analytics.ComingFrom;
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedSummaryEvent;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.MapsKt;

import analytics.AnalyticsTracker;
import kotlin.Pair;
import app.logging.AppLogger;

/**
 * Sends the navigation finished summary event to the analytics tracker.
 */
public final class NavigationSummaryReporter
{

    //-------------------------------------------------------------------------------------------------------------
    //--- Variables
    //-------------------------------------------------------------------------------------------------------------
    //class variables
    public boolean enabled;
    public NavigationSummaryData summary;
    public boolean dirty;
    public ArrayList pendingSummaries = new ArrayList();

    //-------------------------------------------------------------------------------------------------------------
    //--- Methods
    //-------------------------------------------------------------------------------------------------------------
    public static void sendSummary(int destinationsLeft, Integer elapsedTime, NavigationSummaryData summary) {
        // A null summary throws NullPointerException here, before any check.
        Integer version = summary.version;
        ComingFrom comingFrom = summary.comingFrom;
        String sessionId = summary.sessionId;
        Integer navigationStartEstimatedDistance = summary.estimatedDistance;
        Integer navigationStartEstimatedEta = summary.estimatedEta;
        // travelledTime is a primitive int, so it has no null check and is 0 when never set.
        int navigationTravelledTime = summary.travelledTime;

        // Any null here stops the send; for example, a null sessionId logs the error and no event
        // reaches the tracker.
        if(version == null||comingFrom==null||sessionId==null||navigationStartEstimatedDistance==null||navigationStartEstimatedEta==null||elapsedTime == null)
        {
            AppLogger.error("navigation summary unexpected error", "(version== "+version+ " || comingFrom=="+comingFrom+ " || sessionId=="+sessionId+ " || estimatedDistance=="+navigationStartEstimatedDistance+ " || estimatedEta == " +navigationStartEstimatedEta);
            return;
        }

        NavigationAnalytics tracker = NavigationAnalytics.INSTANCE;
        // The arguments are passed by position, with destinationsLeft between distance and eta;
        // swapping two of the Integer arguments would still compile.
        NavigationFinishedSummaryEvent event = new NavigationFinishedSummaryEvent(version, comingFrom,
                sessionId, navigationStartEstimatedDistance, destinationsLeft, navigationStartEstimatedEta,
                elapsedTime, navigationTravelledTime);
        /*send event*/
        Map map = MapsKt.mapOf(new Pair<>("navigation_finished_summary_obj", event));
        AppLogger.log(false, "navAnalytics", "navAnalyticsLog",
                "sending navigation.navigation_finished_summary_event from navigation module");
        // The timestamp is taken at send time, not from the summary's startTime.
        tracker.trackEvent("navigation.navigation_finished_summary_event", map, System.currentTimeMillis());
    }

}
