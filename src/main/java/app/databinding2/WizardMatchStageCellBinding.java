/*
 * Single-text cell binding whose state is one dirty bit: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it, all under the object lock. No view is updated when
 * bindings execute.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class WizardMatchStageCellBinding extends SingleTextBaseBinding {
  /**
   * Maps one view id to slot 1.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags;

  public WizardMatchStageCellBinding(Object _bindingComponent, View _root, TextView titleText) {
    super(_bindingComponent, _root, titleText);
  }

  /**
   * There are no included bindings, so the only flag set is bit 0 (value 1) before requestRebind() runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return this.mDirtyFlags != 0;
    }
  }

@Override
public boolean setVariable(int variableId, Object obj) {
  // Returns true for any variable id without storing the value.
  return true;
}

@Override
  public void executeBindings() {
    synchronized(this) {
    this.mDirtyFlags = 0L;
    }
  }

  static {
    VIEW_ID_MAP.put(2131363232, 1);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never trigger a rebind.
        return false;
    }
}
