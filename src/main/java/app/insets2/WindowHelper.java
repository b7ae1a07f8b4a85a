/*
 * Turns off decor fitting, so the window's content is laid out beneath the system bars.
 */
package app.insets2;

import android.view.Window;

public final class WindowHelper {
    public static void disableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
