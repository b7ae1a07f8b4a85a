/*
 * Binds an eight-slot layout with no includes: mapBindings finds views by the ids in VIEW_ID_MAP,
 * and slots 3, 7 and 2 become the icon, title and subtitle of TextImageBinding. A single dirty bit
 * tracks pending work; invalidateAll sets it and executeBindings clears it, both under the object
 * lock.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardFrameBinding extends TextImageBinding {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags;

  public CardFrameBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, VIEW_ID_MAP));
  }

private CardFrameBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
  super(_root, (ImageView)bindings[3], (TextView)bindings[7], (TextView)bindings[2], _bindingComponent);
  // Every bit is set first; the invalidateAll call at the end narrows this to bit 0.
  mDirtyFlags = -1;
  ((ConstraintLayout)bindings[0]).setTag(null);
  // Slot 0, the root layout, has just had its tag cleared; setRootTag now records this binding on
  // the root view.
  setRootTag(_root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  synchronized(this) {
      mDirtyFlags = 0x1L;
  }
  requestRebind();
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  return false;
}

@Override
public boolean setVariable(int variableId, Object obj) {
  return true;
}

/**
 * Only the flag is cleared; no view is updated here.
 */
@Override
public void executeBindings() {
  synchronized(this) {
    mDirtyFlags = 0L;
  }
}
static {
    VIEW_ID_MAP.put(2131363449, 1);
    VIEW_ID_MAP.put(2131363450, 2);
    VIEW_ID_MAP.put(2131362024, 3);
    VIEW_ID_MAP.put(2131362067, 4);
    VIEW_ID_MAP.put(2131362724, 5);
    VIEW_ID_MAP.put(2131363502, 6);
    VIEW_ID_MAP.put(2131362023, 7);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
