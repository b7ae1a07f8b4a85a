/*
 * Fetches a ConfigEntity from a Retrofit service on each PeriodicWorker run and saves successful
 * results in ConfigRepository.instance. The executor goes to the PeriodicWorker base, and the
 * request path comes from AppUtils.getLanguagePart.
 */
package app.config2;

import com.google.gson.Gson;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity;

import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Response;

import app.callbacks2.ErrorBody;
import app.network.api.RetrofitServiceHolder;

import app.util.AppUtils;

import scheduler.PeriodicWorker;

public final class ConfigUpdateTask extends PeriodicWorker {

    public final RetrofitServiceHolder<ConfigApi> api;
    public String url;

    public ConfigUpdateTask(boolean configUrl, ScheduledExecutorService executor) {
        super(executor);
        RetrofitServiceHolder<ConfigApi> holder = new RetrofitServiceHolder<>();
        holder.serviceClass = ConfigApi.class;
        this.api = holder;
        // The path is computed once here and reused for every run.
        this.url = AppUtils.getLanguagePart(configUrl);
    }

    @Override
    public final boolean doWork() {
        try {
            // A synchronous call, so the worker thread blocks until the response or a failure
            // arrives.
            Response body = api.getService().fetchConfig(this.url).execute();

            if (body.raw().isSuccessful()) {
                ConfigRepository.instance.save((ConfigEntity) body.body());
                return true;
            } else {
                ErrorBody errorBody = null;
                int code = body.raw().code();
                try {
                    String errorJson = body.errorBody().string();
                    errorBody = (new Gson()).fromJson(errorJson, ErrorBody.class);
                } catch (Exception ignored) {
                }
                // The outer catch swallows this throw, so a non-success response ends the same way
                // as a network exception.
                throw new ServerException(code);
            }

        } catch (Exception ignored) {
        }
        // Reached on any failure; true is returned only after a successful save.
        return false;
    }

    @Override
    public final long getIntervalMillis() {
        // 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
        return 30 * 60 * 1000;
    }
}
