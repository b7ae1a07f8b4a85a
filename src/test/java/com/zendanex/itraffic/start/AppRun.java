package com.zendanex.itraffic.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): opens the app from its launcher, performs the steps given in
 * -Dsteps (separated by ';'), and after each prints the screen's texts and saves a screenshot in
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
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
