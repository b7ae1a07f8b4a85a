/*
 * One callback type whose untyped target is cast differently by each method: to Function2 in
 * addToPending, to S_2 in handleReportResult and to RemoteConfigManager in onSuccess. The methods
 * that can run therefore depend on the object the instance was built with, and calling any other
 * fails with ClassCastException.
 */
package app.crashlytics;

import app.lazy.UnitValue;
import app.crashlytics.rollout.Logger;

import android.util.Log;

import com.google.firebase.crashlytics.internal.common.S_2;
import com.google.firebase.crashlytics.internal.common.y_2;
import com.google.firebase.perf.config.RemoteConfigManager;

import functions.Function2;

import java.io.File;

import state.SettingsFetcher;
import tasks.Continuation;
import tasks.OnSuccessListener;
import tasks.Task3;

public final class CrashlyticsReportCallback implements Continuation, OnSuccessListener {

    public final Object target;

    public CrashlyticsReportCallback(Object obj) {
        this.target = obj;
    }

    public void addToPending() {
        Function2 listener = (Function2) this.target;
        // Holding SettingsFetcher.lock keeps concurrent reassignments of the shared listeners
        // field from interleaving.
        synchronized (SettingsFetcher.lock) {
            SettingsFetcher.listeners = kotlin.collections.v_2.V((Iterable) SettingsFetcher.listeners, listener);
            UnitValue unitValue = UnitValue.INSTANCE;
        }
    }

    @Override
    public Object handleReportResult(Task3 task) {
        S_2 coordinator = (S_2) this.target;
        // Fails fast with NullPointerException if target is null.
        coordinator.getClass();
        boolean success;
        // On success, the report is logged and the file returned by b() is deleted. Failure to
        // delete is logged as an error but still counts as success.
        if (task.isSuccessful()) {
            y_2 reportToSend = (y_2) task.getResult();
            Logger logger = Logger.INSTANCE;
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + reportToSend.c());
            File reportFile = reportToSend.b();
            if (reportFile.delete()) {
                logger.info("Deleted report file: " + reportFile.getPath());
            } else {
                logger.error("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            success = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            success = false;
        }
        // The result is true only when the task itself succeeded.
        return Boolean.valueOf(success);
    }

    @Override
    public void onSuccess(Object obj) {
        // Forwards the success value, cast to Boolean, to RemoteConfigManager.b together with the
        // target.
        RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
    }
}
