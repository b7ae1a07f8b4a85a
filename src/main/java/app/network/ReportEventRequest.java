package app.network;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

import requests.HybridEventsRequest;

/**
 * Reports an event (an event's Delete): itrafficserver/events/hybrid/report, with the event id
 * ("eid") and the reporting user ("u"); its creator's report removes it.
 */
public final class ReportEventRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod requestMethod = NetworkOperation.RequestMethod.POST;

    public ReportEventRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> params) {
        super(requestMethod, params);
    }

    @Override
    public ArrayList<String> getPathSegments() {
        ArrayList<String> pathSegments = super.getPathSegments();
        pathSegments.add("report");
        return pathSegments;
    }
}
