/*
 * Binds a screen with an included action bar plus three RelativeLayouts, three TextViews and three
 * RecyclerViews. The mapping constructor fills a 14-slot array from the include and id tables and
 * passes the action bar binding and nine views to the base class. It then links the action bar and
 * ends with invalidateAll(). Later calls pass pending checks, invalidation, rebinding and the
 * lifecycle owner on to the action bar binding.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScreenMultiListBindingImpl extends ScreenMultiListBindingBase  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1 is the included layout named here. The constructor casts views[1] to
        // SearchBoxLayoutBinding, so the two must stay aligned.
        includes.setIncludes(0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
        viewIndexes = new SparseIntArray();
        // Each entry maps a view id to a slot from 2 to 13; slot 0 is the LinearLayout cleared in
        // the constructor and slot 1 the include.
        viewIndexes.put(2131363059, 2);
        viewIndexes.put(2131362019, 3);
        viewIndexes.put(2131362027, 4);
        viewIndexes.put(2131363084, 5);
        viewIndexes.put(2131363061, 6);
        viewIndexes.put(2131362021, 7);
        viewIndexes.put(2131362028, 8);
        viewIndexes.put(2131363086, 9);
        viewIndexes.put(2131363060, 10);
        viewIndexes.put(2131362030, 11);
        viewIndexes.put(2131362029, 12);
        viewIndexes.put(2131363087, 13);
    }
    
    public long dirtyFlags = -1;

    public ScreenMultiListBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 14 matches the include table's size and covers slots 0 to 13.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, includes, viewIndexes));
    }

    // Receives the views mapped from the inflated layout, indexed as in viewIndexes.
    private ScreenMultiListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        // Slots go in the base constructor's parameter order, not slot order; for example the
        // RelativeLayouts are passed as 2, 10, 6.
        super(component, root, (SearchBoxLayoutBinding) views[1], (TextView) views[4], (TextView) views[8], (TextView) views[12],
                (RelativeLayout) views[2], (RelativeLayout) views[10], (RelativeLayout) views[6],
                (RecyclerView) views[5], (RecyclerView) views[9], (RecyclerView) views[13]);
        TextView firstText = (TextView) views[3];
        TextView secondText = (TextView) views[7];
        TextView thirdText = (TextView) views[11];

        // Links the action bar binding only when the include produced one.
        if (actionBarBinding != null){
            setContainedBinding(actionBarBinding);
        }
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
        executeBindingsOn(actionBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // Returns true when either this binding's flag or the action bar's own check reports work.
        if (actionBarBinding.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // Sets this binding's own rebind bit; executeBindings() resets it to 0.
            dirtyFlags = 0x2;
        }
        // The included binding is reset before requestRebind() runs on this one.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner reaches the base class first, then the action bar binding.
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
