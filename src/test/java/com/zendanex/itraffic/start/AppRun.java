package com.zendanex.itraffic.start;

import android.app.Activity;

import app.network.api.ServerUrls;

import com.zendanex.itraffic.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the backend stand-in, opens the app from its launcher,
 * performs the steps given in -Dsteps (separated by ';'), and after each prints the screen's texts
 * and saves a screenshot in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start();
        // The app's one server setting points at the stand-in.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        System.out.println("backend stand-in: http://127.0.0.1:" + backend.port() + "/");
        try {
            AppLauncher launcher = new AppLauncher();
            launcher.start();
            show(launcher, 0);
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    launcher.step(step.trim());
                    show(launcher, ++n);
                }
            }
        } finally {
            System.clearProperty(ServerUrls.PROPERTY);
            backend.stop();
        }
    }

    private static void show(AppLauncher launcher, int n) throws Exception {
        Activity activity = launcher.current();
        System.out.println("== " + activity.getClass().getName());
        for (String text : launcher.texts()) {
            System.out.println("  " + text);
        }
        File png = launcher.screenshot(new File("target/screens/screen-" + n + ".png"));
        System.out.println("  screenshot: " + png.getPath());
    }
}
