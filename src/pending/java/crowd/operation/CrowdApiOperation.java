package crowd.operation;

import app.network.api.DefaultApiClient;
import app.network.api.ResponseOperationBase;
import app.network.api.RetrofitServiceBase;
import crowd.api.CrowdApi;

public abstract class CrowdApiOperation<T> extends ResponseOperationBase<T> {
    /**
     * Creates a new DefaultApiClient on every call; nothing is cached here.
     */
    public static CrowdApi createService() {
        RetrofitServiceBase retrofitServiceBase = new DefaultApiClient<>();
        retrofitServiceBase.serviceClass = CrowdApi.class;
        return (CrowdApi) retrofitServiceBase.getService();
    }
}
