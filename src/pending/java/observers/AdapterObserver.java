/*
 * Reduces every RecyclerView adapter notification to one no-argument callback, so listeners learn
 * that something changed but not which positions changed.
 */
package observers;

import app.lazy.UnitValue;

import functions.NoArgFunction;

import androidx.recyclerview.widget.RecyclerView;

// Forwards every adapter change to the callback
public final class AdapterObserver extends RecyclerView.g_2 {
    /**
     * The overrides ignore their position arguments, so the receiver gets no details and must read
     * the adapter's current state to see what changed.
     */
    public final NoArgFunction<UnitValue> callback;

    public AdapterObserver(ChangeWatcher.OnChange onChange) {
        callback = onChange;
    }

    @Override
    public final void a() {
        callback.invoke();
    }

    @Override
    public final void b() {
        callback.invoke();
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        b();
        callback.invoke();
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        callback.invoke();
    }

    @Override
    public final void e(int fromPosition, int toPosition) {
        callback.invoke();
    }

    @Override
    public final void f(int positionStart, int itemCount) {
        callback.invoke();
    }
}
