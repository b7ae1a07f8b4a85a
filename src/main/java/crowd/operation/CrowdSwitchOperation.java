/*
 * One class serves two requests, chosen by mode. Mode 0 pairs a SubscriptionRequest with a
 * StatusResponseParser and no retries. Any other value pairs a ParkingsRequest with a
 * DataChangeParser and the inherited retry count. The caller sets operationTarget and
 * resultTarget, and the objects stored there must suit the mode.
 */
package crowd.operation;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import requests.SubscriptionRequest;
import app.events.parsers.StatusResponseParser;
import app.render.SessionFactory;
import app.sync2.DataChangeParser;
import app.sync2.ParkingsRequest;

public final class CrowdSwitchOperation extends Operation {
    public NetworkOperation operationTarget;
    public SessionFactory resultTarget;
    public final int mode;

    public CrowdSwitchOperation(int index) {
        this.mode = index;
    }

    @Override
    public final NetworkOperation createNetworkOperation() {
        // Each cast checks the stored object against the type the mode expects; a null passes
        // through the cast unchanged.
        switch (this.mode) {
            case 0:
                return (SubscriptionRequest) this.operationTarget;
            default:
                return (ParkingsRequest) this.operationTarget;
        }
    }

    @Override
    public final SessionFactory createResultConverter() {
        switch (this.mode) {
            case 0:
                return (StatusResponseParser) this.resultTarget;
            default:
                return (DataChangeParser) this.resultTarget;
        }
    }

    @Override
    public int getMaxRetries() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.getMaxRetries();
        }
    }
}
