/*
 * Periodic worker that refreshes several descriptors at once: each doWork run submits five fetch
 * tasks to the shared executor and then blocks until all of them finish. Each task is passed this
 * worker so it can use descriptorHolder and deviceId. The constructor prepares a Retrofit holder
 * for ConfigService and seeds deviceId from NavigationUtils.getArabicOrEnglishLabel;
 * getLanguageCode and setLanguageCode read and replace that same field.
 */
package app.config3;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.coroutine.DispatchJob;
import app.coroutine.DispatchRunnable;
import app.network.api.RetrofitServiceHolder;

import com.zendanex.itraffic.utils.NavigationUtils;

import remoteconfig.ConfigService;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import scheduler.PeriodicWorker;

public final class DescriptorRefreshTask extends PeriodicWorker {
    public DescriptorRefreshTask(ScheduledExecutorService executor) {
        super(executor);
        RetrofitServiceHolder<ConfigService> holder = new RetrofitServiceHolder<>();
        holder.serviceClass = ConfigService.class;
        descriptorHolder = holder;
        deviceId = NavigationUtils.getArabicOrEnglishLabel();
    }

    public final RetrofitServiceHolder<ConfigService> descriptorHolder;

    public String deviceId;

    /** The language part the descriptor requests carry (kept in deviceId). */
    public String getLanguageCode() {
        return deviceId;
    }

    public void setLanguageCode(String languageCode) {
        deviceId = languageCode;
    }

    @NonNull
    @CheckResult
    @WorkerThread
    @Override
    public boolean doWork() {
        try {
            // All five tasks are submitted before any wait, so they run concurrently as far as the
            // executor's threads allow.
            Future<?> futureDefault = executor.submit(new MapSettingsFetchTask(this));
            Future<?> futureConfig = executor.submit(new FetchOrRecreateTask(0, this));
            Future<?> futureContribute = executor.submit(new ContributeDescriptorFetchTask(this));
            Future<?> futureCycling = executor.submit(new DispatchRunnable(1, this));
            Future<?> futureStadium = executor.submit(new DispatchJob(2, this));

            // The waiting order does not change the result. The first get that throws ends the
            // run, whether it throws an ExecutionException from a task or an InterruptedException,
            // and the later futures are not waited on.
            futureDefault.get();
            futureContribute.get();
            futureCycling.get();
            futureStadium.get();
            futureConfig.get();
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public long getIntervalMillis() {
        // 3,600,000 ms, one hour between runs.
        return 3600000L;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
