package com.zendanex.itraffic.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsEventRouter;
import app.util.AppUtils;

import events.AppEnteredBackgroundEvent;
import events.AppEnteredForegroundEvent;
import networkstatus.NetworkStatusEvent;

/**
 * The app's Application: holds the process-wide instance and context, and counts started
 * activities to tell whether the app is in the background.
 */
public class ConsumerItrafficApp extends Application implements androidx.work.Configuration.Provider {

    public static ConsumerItrafficApp instance;
    public static Context context;
    public static Context appContext;

    private static int startedActivities;

    public static ConsumerItrafficApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** True while no activity of the app is started. */
    public static boolean isInBackground() {
        return startedActivities == 0;
    }

    /** True when the ringer is silent, so no vibration is wanted. */
    public static boolean isVibrationDisabled() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    /** WorkManager starts on first use with the default setup (the geofence workers). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = context;
        startedActivities = 0;
        // The syncs take their rates from the server configuration: until its first answer, from the bundled default.
        app.insets.AppContext.getInstance().loadBundledConfiguration(this);
        // Crash reports and push messaging read the default Firebase app (a no-op where the
        // library's start-up provider has already made it).
        com.google.firebase.FirebaseApp.initializeApp(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    EventBus.getDefault().post(new AppEnteredForegroundEvent());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    EventBus.getDefault().post(new AppEnteredBackgroundEvent());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The map key and precautions fetch starts when the app comes to the foreground (and stops
        // when it leaves, unless a car is connected).
        AppUtils.registerBus(app.dorverix.GeoServerKeysController.INSTANCE);
        // Workers and the real-time layer restart their syncs when the connection comes back.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    EventBus.getDefault().postSticky(new NetworkStatusEvent(true));
                }

                @Override
                public void onLost(Network network) {
                    EventBus.getDefault().postSticky(new NetworkStatusEvent(false));
                }
            });
        }
        // Onboarding's analytics event is kept in the app's preferences, so that a run cut short is
        // reported at the next start (MainScreenCreatedAction).
        onboarding.OnboardingAnalyticsTracker.INSTANCE.setContext(this);
        onboarding.OnboardingAnalyticsTracker.INSTANCE.setEventStore(new app.search2.PreferencesCache<>(this,
                com.zendanex.itraffic.analytics.onboarding.OnboardingAnalyticsEvent.class));
        // Analytics modules and the router that hands their events to the channels, once per process.
        AnalyticsEventRouter.INSTANCE.start(context, AppUtils.getDeviceId("TM"));
        // The location-service owner gets the four service intents it chooses among; it and the
        // activity-detection manager hear foreground, permission and speed-camera setting changes.
        com.zendanex.itraffic.location.LocationServicesStateManager services = com.zendanex.itraffic.location.LocationServicesStateManager.INSTANCE;
        services.setApplicationContext(this);
        services.setNormalServiceIntent(new android.content.Intent(this, com.zendanex.itraffic.location.NormalLocationService.class));
        services.setVoiceAlertsServiceIntent(new android.content.Intent(this, com.zendanex.itraffic.location.VoiceAlertsForegroundService.class));
        services.setNavigationServiceIntent(new android.content.Intent(this, com.zendanex.msgnavigationservices.services.NavigationForegroundService.class)
                .putExtra("NAVIGATION_FOREGROUND_SERVICE_CLASS_KEY", com.zendanex.itraffic.ui.activities.ConsumerNavigationActivity.class));
        services.setAndroidAutoServiceIntent(new android.content.Intent(this, com.zendanex.itraffic.location.AndroidAutoForegroundService.class));
        AppUtils.registerBus(services);
        app.alerts.ActivityDetectionManager.INSTANCE.setApplicationContext(this);
        app.alerts.ActivityDetectionManager.INSTANCE.setVehicleBasedActivityDetectionEngine(new app.alerts.VehicleBasedActivityDetectionEngine(this));
        AppUtils.registerBus(app.alerts.ActivityDetectionManager.INSTANCE);
        // The car bridge hears the phone's navigation start and stop from the start, so a car that
        // connects later is handed the running trip.
        AppUtils.registerBus(androidauto2.AndroidAutoBridge.INSTANCE);
        // The geofence managers' foreground updaters (the background ones are WorkManager's).
        alerts.ManualGeofenceManager.INSTANCE.setApplicationContext(this);
        alerts.ManualGeofenceManager.INSTANCE.setManualGeofenceForegroundUpdateWorker(new alerts.ManualGeofenceForegroundUpdateWorker());
        alerts.AutomaticGeofenceManager.INSTANCE.setApplicationContext(this);
        alerts.AutomaticGeofenceManager.INSTANCE.setAutomaticGeofenceForegroundUpdateWorker(new alerts.AutomaticGeofenceForegroundUpdateWorker());
        // Reports and exceptions logged through AppLogger reach Crashlytics; an uncaught crash is
        // logged before the platform's handler ends the process.
        app.logging.AppLogger.addLogger(new app.logging3.CrashlyticsLogger());
        // Logging forced at an earlier run (admin mode's modules, the kept config's for this device)
        // goes on writing its log files from the start.
        app.logging.EventSubscriptionCache.refresh();
        crash.CrashHandler crashHandler = new crash.CrashHandler();
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
