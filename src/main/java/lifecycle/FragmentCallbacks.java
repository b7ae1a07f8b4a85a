/*
 * Registers fragment lifecycle callbacks recursively, so fragments held by child fragment managers
 * are reported as well as top-level ones.
 */
package lifecycle;

import android.app.FragmentManager;

import android.app.FragmentManager.FragmentLifecycleCallbacks;

public final class FragmentCallbacks {
    public static void registerCallbacks(FragmentManager fragmentManager, FragmentLifecycleCallbacks callbacks) {
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
    }
}
