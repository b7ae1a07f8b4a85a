/*
 * Concrete recycler view binding whose only state is one dirty bit. invalidateAll sets the bit to
 * 1 and requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTeamsStepBinding extends RecyclerViewBinding {
  /**
   * Maps three view ids to binding slots 1 to 3.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags;

  public FragmentTeamsStepBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, recyclerView);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 1;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reading inside the lock keeps this check in step with a concurrent set or clear.
        return this.mDirtyFlags != 0;
    }
  }

@Override
public boolean setVariable(int variableId, Object obj) {
  return true;
}

@Override
public void executeBindings() {
  synchronized(this) {
    this.mDirtyFlags = 0L;
  }
}
static {
    VIEW_ID_MAP .put(2131363313, 1);
    VIEW_ID_MAP .put(2131363314, 2);
    VIEW_ID_MAP .put(2131363317, 3);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
