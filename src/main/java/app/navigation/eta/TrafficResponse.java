/*
 * Holds a traffic list that neither constructor sets; the int constructor ignores its argument.
 */
package app.navigation.eta;

import model.ChangeSet;
import com.zendanex.msgnavigationservices.entity.MlsTraffic;

import java.util.List;

final public class TrafficResponse implements ChangeSet {
    public List<MlsTraffic> trafficList;

    // Always throws.
    public TrafficResponse() {
        throw null;
    }

    public TrafficResponse(int i) {}
}
