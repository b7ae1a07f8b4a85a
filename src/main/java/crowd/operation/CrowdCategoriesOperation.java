/*
 * Fetches crowd categories through CrowdApi and wraps the response body in a
 * CymeMexCategoriesHolder, which is the ChangeSet returned to the caller.
 */
package crowd.operation;

import com.zendanex.itraffic.entity.CymeMexCategoriesContainer;

import java.io.IOException;

import app.crowd.CymeMexCategoriesHolder;
import model.ChangeSet;
import retrofit2.Response;

public final class CrowdCategoriesOperation extends CrowdApiOperation {
    @Override
    public final ChangeSet convertResult(Object obj) {
        // The cast relies on the body being the CymeMexCategoriesContainer that createCall's
        // response type declares; any other object throws ClassCastException.
        CymeMexCategoriesContainer cymeMexCategories = (CymeMexCategoriesContainer) obj;
        CymeMexCategoriesHolder container = new CymeMexCategoriesHolder();
        container.categories = cymeMexCategories;
        return container;
    }

    @Override
    public final Response<CymeMexCategoriesContainer> createCall() throws IOException {
        return CrowdApiOperation.createService().categories().execute();
    }
}
