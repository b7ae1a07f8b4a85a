package lifecycle;

import android.app.FragmentManager;

import com.pushwoosh.b.b_2;

public final class FragmentCallbacks {
    public static void registerCallbacks(FragmentManager fragmentManager, b_2 callbacks) {
        // true also reports lifecycle events of nested child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
    }
}
