/*
 * Runs one of three jobs chosen by kind. Kind 0 initializes the SDK client held in target with the
 * session in argument, then reads the saved device status, sends package and device attributes and
 * starts the client's periodic schedules. Kind 1 hands argument to the measurement service. Any
 * other kind runs a task continuation on argument and wires the resulting task back to the
 * listener. Kind 0 blocks its thread on several futures in turn, and the static flush future is
 * shared by all instances under the class lock.
 */
package app.events;

import android.provider.Settings;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.B3_2;
import com.google.android.gms.measurement.internal.J0_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several tasks, selected by kind.
 */
public final class InitTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or any other value for the continuation case.
     */
    public final int kind;
    /**
     * target is cast differently in each branch, so a kind paired with the wrong target type
     * throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    // The flush schedule started by the latest initialization without a sync interval.
    private static ScheduledFuture<?> flushFuture;

    /**
     * Parameters come in the order target, kind, argument, unlike the kind-first constructors of
     * the sibling runnables.
     */
    public InitTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // initializes the SDK session
                final SessionInfo sessionInfo = (SessionInfo) argument;
                boolean initResult = false;
                com.bugfender.sdk.p_2 client = (com.bugfender.sdk.p_2) target;
                try {
                    SdkRef sdkRef = client.i;
                    final SdkRef sdkRef2 = sdkRef;
                    final SessionInfo sessionInfo2 = sessionInfo;
                    InitCallable callable = new InitCallable(sdkRef2, sessionInfo2);
                    // Blocks until the init callable finishes; an interruption or failure is
                    // logged and leaves initResult false, which leads to the failure branch below.
                    initResult = (Boolean) client.c.a(callable).get();
                } catch (InterruptedException | ExecutionException e) {
                    InternalLogger.logException(e);
                }
                // initResult decides everything that follows: on success the setup below runs and
                // t is set true, otherwise t is set false and a severe message is logged.
                if (initResult) {
                    SdkContext sdkContext = (SdkContext) ((com.bugfender.sdk.p_2) target).i;
                    // The status saved earlier is read from device_status.json; a null result
                    // skips both the version notice and the call to g.
                    File dir = sdkContext.context.getDir("bugfender", 0);
                    File file = new File(dir, "device_status.json");
                    ForceLaneInfoOffScreenEvent deviceStatus = sdkContext.deviceStatusReader.convert(file);
                    com.bugfender.sdk.p_2 statusClient = (com.bugfender.sdk.p_2) target;
                    try {
                        if (deviceStatus != null) {
                            // A status reporting a version above the built-in number only logs a
                            // notice; the status is passed to g either way.
                            if (20260127 < deviceStatus.latestVersion) {
                                InternalLogger.info("Bugfender-SDK",
                                        "There's a new Bugfender SDK version. Please check bugfender.com.");
                            }
                            statusClient.g(deviceStatus);
                        }
                        com.bugfender.sdk.q_2 updateTask = new com.bugfender.sdk.q_2(statusClient.i, statusClient.j,
                                statusClient.u, statusClient.q);
                        // Waits for this task before the attribute work below; a failure is logged
                        // and initialization carries on.
                        statusClient.d.submit(updateTask).get();
                    } catch (InterruptedException | ExecutionException e2) {
                        InternalLogger.logException(e2);
                    }
                    com.bugfender.sdk.p_2 attributeClient = (com.bugfender.sdk.p_2) target;
                    AppContextHolder appContextHolder = (AppContextHolder) attributeClient.m;
                    final String packageName = appContextHolder.context.getPackageName();
                    // The package name is sent as the $package_id attribute, and that submission
                    // is not waited on.
                    KeyValue packageIdKey = new KeyValue("$package_id", packageName);
                    com.bugfender.sdk.n_2 updateTask2 = new com.bugfender.sdk.n_2(attributeClient, packageIdKey);
                    LocationPickerBinding<String> fire = new LocationPickerBinding<String>(attributeClient.k,
                            packageIdKey, updateTask2);
                    attributeClient.d.submit(fire);
                    boolean h = attributeClient.h;
                    com.bugfender.sdk.p_2 scheduleClient = (com.bugfender.sdk.p_2) target;
                    // The $android_id attribute is sent only when h is true.
                    if (h) {
                        String androidId = null;
                        try {
                            androidId = Settings.Secure.getString(appContextHolder.context.getContentResolver(), "android_id");
                        } catch (Exception e3) {
                            // an unreadable id is sent as empty
                        }
                        if (androidId == null) {
                            androidId = "";
                        }
                        KeyValue androidIdKey = new KeyValue("$android_id", androidId);
                        com.bugfender.sdk.n_2 evolveTask = new com.bugfender.sdk.n_2(scheduleClient, androidIdKey);
                        LocationPickerBinding<String> permissionsTask = new LocationPickerBinding<String>(scheduleClient.k,
                                androidIdKey, evolveTask);
                        scheduleClient.d.submit(permissionsTask);
                    }
                    // Cancelling the earlier schedule in w keeps repeated initializations from
                    // running two refresh loops; cancel(false) lets a pass already running finish.
                    if (scheduleClient.w != null && !scheduleClient.w.isCancelled()) {
                        scheduleClient.w.cancel(false);
                    }
                    // an inactive device status uses a longer first delay
                    int minDelay;
                    int maxDelay;
                    if (deviceStatus != null && !deviceStatus.active) {
                        minDelay = 30;
                        maxDelay = 300;
                    } else {
                        minDelay = 10;
                        maxDelay = 70;
                    }
                    // Random.nextInt(n) returns 0 to n-1, so the first delay is 10 to 69 seconds
                    // normally, or 30 to 299 seconds for an inactive status; for example, an
                    // inactive status with nextInt returning 100 starts after 130 seconds.
                    long randomDelay = new Random().nextInt(maxDelay - minDelay) + minDelay;
                    ScheduledExecutorService scheduledExecutor = scheduleClient.b;
                    ScheduledTask mainTask = new ScheduledTask(0, scheduleClient);
                    // After that first delay the main task repeats every v seconds, counted from
                    // the end of each run.
                    ScheduledFuture<?> refreshFuture = scheduledExecutor.scheduleWithFixedDelay(mainTask, randomDelay,
                            scheduleClient.v, TimeUnit.SECONDS);
                    scheduleClient.w = refreshFuture;
                    com.bugfender.sdk.p_2 syncClient = (com.bugfender.sdk.p_2) target;
                    // A positive x selects the periodic sync path and replaces any earlier sync
                    // schedule in z; otherwise a timer and the shared flush schedule are started.
                    if (syncClient.x > 0) {
                        if (syncClient.z != null && !syncClient.z.isCancelled()) {
                            syncClient.z.cancel(false);
                        }
                        com.bugfender.sdk.p_2 recheckClient = (com.bugfender.sdk.p_2) target;
                        // Repeats the outer test on x; the sync task then runs first after x
                        // seconds and every x seconds after each run ends.
                        if (recheckClient.x > 0) {
                            recheckClient.z = recheckClient.b.scheduleWithFixedDelay(new PeriodicSyncTask(recheckClient),
                                    recheckClient.x, recheckClient.x, TimeUnit.SECONDS);
                        }
                    } else {
                        com.bugfender.sdk.p_2 timerClient = (com.bugfender.sdk.p_2) target;
                        com.bugfender.sdk.d_2 cooldownTimer = timerClient.e;
                        long cooldownMillis = com.bugfender.sdk.d_2.b;
                        com.bugfender.sdk.o_2 statusTimerTask = new com.bugfender.sdk.o_2(timerClient, deviceStatus);
                        // getClass() throws NullPointerException when the timer holder is null, so
                        // the step fails before any timer is touched.
                        cooldownTimer.getClass();
                        // A cancelled java.util.Timer cannot take new tasks, so the old one is
                        // cancelled and a fresh Timer replaces it.
                        if (cooldownTimer.a != null) {
                            cooldownTimer.a.cancel();
                        }
                        cooldownTimer.a = new Timer();
                        // The status timer task first runs after cooldownMillis milliseconds and
                        // then repeats at that interval.
                        cooldownTimer.a.schedule(statusTimerTask, cooldownMillis, cooldownMillis);
                        ScheduledExecutorService scheduledExecutorS = timerClient.b;
                        PeriodicFlushTask flushTask = new PeriodicFlushTask(timerClient);
                        // The class lock guards the static flushFuture, so initializations of any
                        // client cancel and replace one shared flush schedule; the flush first
                        // runs after 5 seconds and then 10 seconds after each run ends.
                        synchronized (InitTask.class) {
                            if (flushFuture != null && !flushFuture.isCancelled()) {
                                flushFuture.cancel(false);
                            }
                            flushFuture =
                                    scheduledExecutorS.scheduleWithFixedDelay(flushTask, 5L, 10L,
                                            TimeUnit.SECONDS);
                        }
                    }
                    ((com.bugfender.sdk.p_2) target).t = true;
                } else {
                    ((com.bugfender.sdk.p_2) target).t = false;
                    InternalLogger.severe("Bugfender-SDK", "Bugfender SDK initialization has failed.");
                }
                break;
            }
            case 1: { // hands a message to the measurement service
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
                B3_2 l = service.c.l;
                J0_2.d(l);
                J0_2 c2 = service.c;
                // A null U counts as false, which avoids unboxing a null Boolean.
                boolean enabled = c2.U != null && c2.U;
                l.I((com.google.android.gms.internal.measurement.s0_2) argument, enabled);
                break;
            }
            default: { // runs a continuation and links its resulting task
                tasks.ContinuationListener listener = (tasks.ContinuationListener) target;
                tasks.AsyncResult next;
                try {
                    // A RuntimeExecutionException is unwrapped so the result fails with its cause
                    // when that cause is an Exception; otherwise the wrapper itself is used.
                    next = (tasks.AsyncResult) listener.continuation.then((tasks.AsyncResult) argument);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        listener.result.setException((Exception) e.getCause());
                        return;
                    }
                    listener.result.setException(e);
                    return;
                } catch (Exception e2) {
                    listener.result.setException(e2);
                    return;
                }
                // A null continuation result fails the listener with a NullPointerException
                // instead of being chained.
                if (next == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // Success, failure and cancellation of the returned task all report back to
                    // the same listener on the default executor.
                    next.addOnSuccessListener(tasks.TaskExecutorHolder.DEFAULT, listener);
                    next.addOnFailureListener(tasks.TaskExecutorHolder.DEFAULT, listener);
                    next.addOnCanceledListener(tasks.TaskExecutorHolder.DEFAULT, listener);
                }
                break;
            }
        }
    }
}
