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
    private static int port;

    /** Starts the backend stand-in and the app from its launcher; answers the launcher on MainActivity. */
    public AppLauncher start() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_accepted_terms", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION);
        return firstStart();
    }

    /** The same start on a new device: a first run (terms not yet accepted, nothing granted). */
    public AppLauncher firstStart() throws Exception {
        freeEventBusMainPoster();
        freeComposeMainDispatcher();
        // The same port as an earlier start in this JVM: the app's static caches keep the server's
        // addresses (its image addresses too) from one start to the next, as one installation does.
        backend.start(port);
        port = backend.port();
        // The app's one server setting points at the stand-in.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        online();
        // -Doffline=true: the device starts with its network off (the start command's offline start).
        if (Boolean.getBoolean("offline")) internet(false);
        device();
        AppLauncher launcher = new AppLauncher();
        launcher.start();
        return launcher;
    }

    /**
     * As on a device: the active network reaches the internet (Robolectric's has no such capability,
     * and the app's own HTTP layer then refuses every request), and the providers the manifest
     * declares start with the process (Robolectric starts them on first use only).
     */
    public static void online() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.zendanex.itraffic.com.squareup.picasso");
        internet(true);
    }

    /** The device's network reaches the internet, or (turned off) doesn't. */
    public static void internet(boolean on) {
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    }

    /**
     * As on a device: the device has its own id (Robolectric has no ANDROID_ID; one that a test gave
     * stays), and the media player knows the length of the sounds it opens (without media info,
     * Robolectric's MediaPlayer.create gives null).
     */
    public static void device() {
        android.content.ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        if (android.provider.Settings.Secure.getString(settings, android.provider.Settings.Secure.ANDROID_ID) == null) {
            android.provider.Settings.Secure.putString(settings, android.provider.Settings.Secure.ANDROID_ID, "5f3c2a9e81b047d6");
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric's native graphics looks up the NIO buffer classes once, on the first thread that
        // reads a buffer: a lookup on Coil's decoding threads fails and aborts the JVM, so the main
        // thread does it first, as a device's graphics has them from the start.
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                .copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
    }

    /**
     * Robolectric drops the main looper's messages at a test's end, so the event bus's main-thread
     * poster may still wait for a message an earlier test lost, holding back every event posted to
     * the screens from other threads: a message lets it deliver what it holds and post again.
     */
    private static void freeEventBusMainPoster() throws Exception {
        java.lang.reflect.Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        android.os.Handler main = (android.os.Handler) poster.get(org.greenrobot.eventbus.EventBus.getDefault());
        main.sendMessage(main.obtainMessage());
    }

    /**
     * The same for Compose's main dispatcher: it posts once and waits for that message before it
     * posts again, so an earlier test's lost message would hold back every later recomposition.
     */
    private static void freeComposeMainDispatcher() throws Exception {
        Object dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                .get(kotlin.coroutines.ContinuationInterceptor.Key);
        Class<?> type = androidx.compose.ui.platform.AndroidUiDispatcher.class;
        for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            java.lang.reflect.Field field = type.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(dispatcher, false);
        }
        java.lang.reflect.Field callback = type.getDeclaredField("dispatchCallback");
        callback.setAccessible(true);
        java.lang.reflect.Field handler = type.getDeclaredField("handler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(dispatcher)).post((Runnable) callback.get(dispatcher));
    }

    /** Stops the syncs that the start began, as the app does when it ends, and the stand-in. */
    public void stop() throws Exception {
        DataManager.INSTANCE.clearData();
        System.clearProperty(ServerUrls.PROPERTY);
        backend.stop();
    }
}
