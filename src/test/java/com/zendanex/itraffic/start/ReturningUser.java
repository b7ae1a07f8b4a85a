package com.zendanex.itraffic.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.preference.PreferenceManager;

import app.network.api.ServerUrls;

import com.zendanex.itraffic.backend.BackendServer;
import com.zendanex.itraffic.data.DataManager;

import org.robolectric.RuntimeEnvironment;

/** A returning user's start (terms accepted at an earlier start, permissions granted) against the backend stand-in. */
public final class ReturningUser {

    public final BackendServer backend = new BackendServer();

    /** Starts the backend stand-in and the app from its launcher; answers the launcher on MainActivity. */
    public AppLauncher start() throws Exception {
        backend.start();
        // The app's one server setting points at the stand-in.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_accepted_terms", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION);
        AppLauncher launcher = new AppLauncher();
        launcher.start();
        return launcher;
    }

    /** Stops the syncs that the start began, as the app does when it ends, and the stand-in. */
    public void stop() throws Exception {
        DataManager.INSTANCE.clearData();
        System.clearProperty(ServerUrls.PROPERTY);
        backend.stop();
    }
}
