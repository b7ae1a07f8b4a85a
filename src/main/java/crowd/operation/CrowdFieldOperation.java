/*
 * Runs an EventCategoriesRequest through an EventCategoryListResponseParser. Both are public
 * fields and no constructor sets them, so the caller must assign them first or the overrides
 * return null.
 */
package crowd.operation;

import requests.EventCategoriesRequest;
import app.events.parsers.EventCategoryListResponseParser;
import app.render.SessionFactory;

import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

public final class CrowdFieldOperation extends Operation {
    public EventCategoriesRequest networkOperation;
    public EventCategoryListResponseParser responseHandler;

    @Override
    public final NetworkOperation createNetworkOperation() {
        return this.networkOperation;
    }

    @Override
    public final SessionFactory createResultConverter() {
        return this.responseHandler;
    }
}
