/*
 * Builds a route-alternatives query as a string parameter map and pairs a RouteAlternativesRequest
 * with a new RouteAlternativesParser. The Operation base gets them through createNetworkOperation
 * and createResultConverter, which return the same two objects on every call. Unlike
 * RouteOperation, it sends the algorithm, optional suggestion fields and, when a snapshot is
 * given, the earlier route choice.
 */
package app.navigation.eta;

import app.info.AppVersionInfo;
import app.render.SessionFactory;
import app.util.AppUtils;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm;
import route.parser.RouteAlternativesParser;
import route.request.RouteAlternativesRequest;

import java.util.HashMap;

final public class RouteAlternativesOperation extends Operation {
    public final RouteAlternativesParser parser;
    public final RouteAlternativesRequest request;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return request;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return parser;
    }

    public RouteAlternativesOperation(GeoPoint source, GeoPoint destination, RoutAlgorithm algorithm, float bearing, String suggestionType, String suggestionTypeExtraParams, RouteSnapshot snapshot) {
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // Each point is sent as latitude and longitude joined by a semicolon, built by string
        // concatenation of the two getters.
        params.put("s", source.getLatitude() + ";" + source.getLongitude());
        params.put("d", destination.getLatitude() + ";" + destination.getLongitude());
        // String.valueOf on a float, so a bearing of 90f is sent as 90.0.
        params.put("an", String.valueOf(bearing));
        params.put("a", algorithm.getNavigationAlgoAsUnderstoodByTheServer());
        // The suggestion keys are left out entirely unless AppUtils.isStringNotEmpty accepts the
        // value.
        if (AppUtils.isStringNotEmpty(suggestionType)) {
            params.put("suggestionType", suggestionType);
        }

        if (AppUtils.isStringNotEmpty(suggestionTypeExtraParams)) {
            params.put("suggestionTypeExtraParams", suggestionTypeExtraParams);
        }

        params.put("shouldSendUuid", "true");
        params.put("shouldLoadExits", "true");
        params.put("shouldSendArrowInfo", "true");
        params.put("shouldUpdateIgnoreAngleLocation", "true");
        // Without a snapshot these three keys are absent. The index is turned into text by
        // concatenation, so a null Integer is sent as the text null.
        if (snapshot != null) {
            params.put("algos", snapshot.algos);
            params.put("initialUuid", snapshot.initialUuid);
            params.put("selectedRouteIndex", "" + snapshot.selectedRouteIndex);
        }

        NetworkOperation.RequestMethod method = RouteAlternativesRequest.REQUEST_METHOD;
        request = new RouteAlternativesRequest(method, params);
        this.parser = new RouteAlternativesParser();
    }

}
