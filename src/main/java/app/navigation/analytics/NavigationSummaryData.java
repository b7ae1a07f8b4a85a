/*
 * Mutable holder for one navigation's summary figures. NavigationSummaryReporter.sendSummary reads
 * these fields, and a null in any boxed field it checks stops the send; travelledTime defaults to
 * 0.
 */
package app.navigation.analytics;

import com.zendanex.msgnavigationservices.analytics.ComingFrom;

public final class NavigationSummaryData
{
    //-------------------------------------------------------------------------------------------------------------
    //--- Variables
    //-------------------------------------------------------------------------------------------------------------
    //data variables
    public Integer version;
    public ComingFrom comingFrom;
    public String sessionId;
    public Integer estimatedDistance;
    public Integer estimatedEta;
    public Long startTime;
    public int travelledTime;
}
