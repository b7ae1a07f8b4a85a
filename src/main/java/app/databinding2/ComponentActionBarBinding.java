/*
 * Binding for an action bar layout that holds the component_searchbox layout as a child binding at
 * slot 1 and maps six more views by id. Each refresh call is mirrored on the child: invalidateAll
 * marks both dirty, hasPendingBindings asks both, executeBindings clears its own flags and then
 * runs the child's, and setLifecycleOwner passes the owner down. The static block fills INCLUDES
 * and VIEW_ID_MAP before either constructor can read them.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComponentActionBarBinding extends SearchBoxLayoutBinding {
  /**
   * Size 8 covers slots 0 to 7: the include at slot 1 and the mapped views at 2 to 7.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

  public static final SparseIntArray VIEW_ID_MAP;

  public long mDirtyFlags;

  public ComponentActionBarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, INCLUDES, VIEW_ID_MAP));
  }

private ComponentActionBarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
  // Slot order differs from parameter order: containerLayout is slot 6, iconImage 4, dividerView
  // 2, searchBox 1, spacerView 7 and titleText 3.
  super(_bindingComponent, _root, (LinearLayout)bindings[6], (ImageView)bindings[4], (View)bindings[2], (RelativeCardViewBinding)bindings[1], (View)bindings[7], (TextView)bindings[3]);
  // All bits are set until invalidateAll() below stores 0x2.
  mDirtyFlags = -1;
  if (searchBox != null) {
    // Links the child to this parent, so the child's rebinds are scheduled through it.
    setContainedBinding(searchBox);
  }
  ((ConstraintLayout)bindings[0]).setTag(null);
  setRootTag(_root);
  invalidateAll();
}

@Override
public void invalidateAll() {
  synchronized(this) {
      mDirtyFlags = 0x2L;
  }
  // searchBox is used here with no null check, so slot 1 must hold the include.
  searchBox.invalidateAll();
  requestRebind();
}

@Override
public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
  super.setLifecycleOwner(owner);
  searchBox.setLifecycleOwner(owner);
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
  }
  // Pending changes in the child count as pending for this binding.
  if (searchBox.hasPendingBindings()) {
    return true;
  }
  return false;
}

@Override
public boolean setVariable(int variableId, Object obj) {
  return true;
}

@Override
public void executeBindings() {
  synchronized(this) {
    mDirtyFlags = 0L;
  }
  executeBindingsOn(searchBox);
}
static {
    // Under slot 0, the component_searchbox include goes to slot 1 with the given layout id.
    INCLUDES.setIncludes(0, new String[]{"component_searchbox"}, new int[]{1}, new int[]{2131558515});
    VIEW_ID_MAP = new  SparseIntArray();
    VIEW_ID_MAP.put(2131362282, 2);
    VIEW_ID_MAP.put(2131362935, 3);
    VIEW_ID_MAP.put(2131361970, 4);
    VIEW_ID_MAP.put(2131361974, 5);
    VIEW_ID_MAP.put(2131361896, 6);
    VIEW_ID_MAP.put(2131362743, 7);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
