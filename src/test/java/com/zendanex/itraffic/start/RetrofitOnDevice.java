package com.zendanex.itraffic.start;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * The test host as a device, for the start and every test: Retrofit hands its callbacks to the main
 * thread. Retrofit picks its Android platform once, as its Platform class loads, from java.vm.name
 * ("Dalvik" on a device), which Robolectric's JVM doesn't give; so the name is Dalvik only while that
 * class loads in the app's class loader (each Robolectric sandbox's), before the app starts. Its
 * executor posts to the main looper, which Robolectric makes only after this for a sandbox's first
 * test: that test's main looper is made here.
 */
public final class RetrofitOnDevice implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) ShadowPausedLooper.resetLoopers();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, RetrofitOnDevice.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
