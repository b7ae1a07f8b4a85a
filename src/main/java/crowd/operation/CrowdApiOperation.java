package crowd.operation;

import app.network.api.RetrofitServiceHolder;
import app.network.api.ResponseOperationBase;
import app.network.api.BaseApiClient;
import crowd.api.CrowdApi;

public abstract class CrowdApiOperation<T> extends ResponseOperationBase<T> {
    /**
     * Creates a new RetrofitServiceHolder on every call; nothing is cached here.
     */
    public static CrowdApi createService() {
        BaseApiClient retrofitServiceBase = new RetrofitServiceHolder<>();
        retrofitServiceBase.serviceClass = CrowdApi.class;
        return (CrowdApi) retrofitServiceBase.getService();
    }
}
