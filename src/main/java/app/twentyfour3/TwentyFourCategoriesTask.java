/*
 * Loads the category list from GeofenceApi and wraps it in the form the crowd operation pipeline
 * expects. createCall performs the request synchronously through Retrofit's execute. convertResult
 * casts the response it is given to a List and stores it in a TwentyFourContainer inside a
 * CategoriesResult.
 */
package app.twentyfour3;

import crowd.operation.CrowdOperationBase;

import app.network.api.BaseApiClient;
import app.network.api.RetrofitServiceHolder;

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory;

import java.io.IOException;
import java.util.List;

import model.ChangeSet;

import api.GeofenceApi;
import twentyfour.TwentyFourContainer;
import retrofit2.Response;

public final class TwentyFourCategoriesTask extends CrowdOperationBase {
    @Override
    public final ChangeSet convertResult(Object response) {
        List list = (List) response;
        CategoriesResult categoriesResult = new CategoriesResult(0);
        categoriesResult.categories = new TwentyFourContainer(list);
        return categoriesResult;
    }

    @Override
    public final Response<List<TwentyFourCategory>> createCall() throws IOException {
        BaseApiClient serviceHolder = new RetrofitServiceHolder<>();
        serviceHolder.serviceClass = GeofenceApi.class;
        return ((GeofenceApi) serviceHolder.getService()).getCategories().execute();
    }
}
