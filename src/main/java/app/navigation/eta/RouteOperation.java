/*
 * Builds a single route query for two points and a bearing and pairs a RouteRequest with a new
 * RouteParser. The Operation base gets them through createNetworkOperation and
 * createResultConverter. Unlike RouteAlternativesOperation, it sends shouldSendAlgos and no
 * algorithm or snapshot. RouteParser then reads an algorithm name for each route.
 */
package app.navigation.eta;

import app.info.AppVersionInfo;
import app.render.SessionFactory;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import java.util.HashMap;

final public class RouteOperation extends Operation {
    public final RouteParser parser;
    public final RouteRequest request;

    @Override
    public final int getMaxRetries() {
        return 1;
    }

    @Override
    public final NetworkOperation createNetworkOperation() {
        return request;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return parser;
    }

    public RouteOperation(GeoPoint source, GeoPoint destination, float bearing) {
        HashMap params = new HashMap();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        // Uses the same latitude;longitude text as the alternatives query.
        params.put("s", source.getLatitude() + ";" + source.getLongitude());
        params.put("d", destination.getLatitude() + ";" + destination.getLongitude());
        params.put("an", String.valueOf(bearing));
        params.put("shouldSendUuid", "true");
        params.put("shouldLoadExits", "true");
        params.put("shouldSendAlgos", "true");
        params.put("shouldSendArrowInfo", "true");
        params.put("shouldUpdateIgnoreAngleLocation", "true");
        NetworkOperation.RequestMethod method = RouteRequest.GET;
        request = new RouteRequest(method, params);
        this.parser = new RouteParser();
    }
}
