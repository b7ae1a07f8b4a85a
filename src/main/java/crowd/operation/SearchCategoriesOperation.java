/*
 * Fetches search categories from GeofenceApi rather than CrowdApi, then wraps the body in a
 * SearchCategoriesHolder as the ChangeSet result.
 */
package crowd.operation;

import com.zendanex.itraffic.entity.SearchCategoriesContainer;

import java.io.IOException;

import app.crowd.SearchCategoriesHolder;
import app.network.api.BaseApiClient;
import app.network.api.RetrofitServiceHolder;
import api.GeofenceApi;
import model.ChangeSet;
import retrofit2.Response;

public final class SearchCategoriesOperation extends CrowdOperationBase {
    @Override
    public final ChangeSet convertResult(Object obj) {
        // The cast relies on the SearchCategoriesContainer body type that createCall declares.
        SearchCategoriesContainer searchCategories = (SearchCategoriesContainer) obj;
        SearchCategoriesHolder container = new SearchCategoriesHolder();
        container.searchCategories = searchCategories;
        return container;
    }

    @Override
    public final Response<SearchCategoriesContainer> createCall() throws IOException {
        // Builds its own RetrofitServiceHolder for GeofenceApi rather than the RetrofitServiceHolder
        // from CrowdApiOperation.createService, creating a new one on every call.
        BaseApiClient serviceHolder = new RetrofitServiceHolder<>();
        // Set before getService, so that the returned service can be cast to GeofenceApi.
        serviceHolder.serviceClass = GeofenceApi.class;
        // Retrofit's execute runs the call synchronously on the current thread, and an IOException
        // goes to the caller.
        return ((GeofenceApi) serviceHolder.getService()).searchCategories().execute();
    }
}
