/*
 * Runnable that acts on a stored target, choosing the action from kind: 0 closes the target, while
 * any other value triggers the target's callback.
 */
package app.navigation.tasks;

import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.c_2;

import com.pushwoosh.o.d_2;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            // Kind 0 requires target to be a d_2. Any other type throws ClassCastException.
            case 0:
                ((d_2) target).close();
                return;
            default:
                // Any other kind treats target as a NavigationManager and calls a() on its d field
                // only when that field is set.
                c_2 callback = ((NavigationManager) target).d;
                if (callback != null) {
                    callback.a();
                    return;
                }
                return;
        }
    }
}
