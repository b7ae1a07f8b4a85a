/*
 * Adapts a DataSetObserver to a no-argument callback and invokes it on each data change;
 * invalidation is not forwarded.
 */
package observers;

import app.lazy.UnitValue;

import functions.NoArgFunction;

import android.database.DataSetObserver;

public final class DataSetObserverAdapter extends DataSetObserver {
    public final NoArgFunction<UnitValue> callback;

    public DataSetObserverAdapter(ChangeWatcher.OnChange onChange) {
        callback = onChange;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        callback.invoke();
    }
}
