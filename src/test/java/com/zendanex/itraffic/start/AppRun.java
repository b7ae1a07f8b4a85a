package com.zendanex.itraffic.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the backend stand-in, opens the app from its launcher on a
 * device as ReturningUser.firstStart gives it (online, with a device id and sounds), performs the
 * steps given in -Dsteps (separated by ';'), and after each prints the screen's texts and saves a
 * screenshot in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // A first run on a device: online, with its id and sounds, the server setting at the stand-in.
        ReturningUser device = new ReturningUser();
        try {
            AppLauncher launcher = device.firstStart();
            System.out.println("backend stand-in: http://127.0.0.1:" + device.backend.port() + "/");
            show(launcher, 0, device);
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    launcher.step(step.trim());
                    show(launcher, ++n, device);
                }
            }
        } finally {
            device.stop();
        }
    }

    private static void show(AppLauncher launcher, int n, ReturningUser device) throws Exception {
        Activity activity = launcher.current();
        System.out.println("== " + activity.getClass().getName() + " (requests at the stand-in so far: "
                + device.backend.requests.get() + ")");
        for (String text : launcher.texts()) {
            System.out.println("  " + text);
        }
        File png = launcher.screenshot(new File("target/screens/screen-" + n + ".png"));
        System.out.println("  screenshot: " + png.getPath());
    }
}
