/*
 * Binds a layout with one included action bar and one list view, keeping a single dirty word next
 * to the include's own state. The mapping constructor fills three slots via mapBindings, registers
 * the include as contained, tags the root and invalidates. invalidateAll() then marks both this
 * binding and the include. executeBindings() clears the word and runs the include's bindings at
 * once, and hasPendingBindings() is true while either side has work.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Its public constructor never calls invalidateAll(), so the flags start at 0 and r() reports only the include
 * until invalidateAll() runs.
 */
public final class ActionBarRecyclerBinding extends RecyclerIncludeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(3);
        // Three slots: the include sits inside the view at slot 0 and its binding lands in slot 1.
        // Each include name is paired with one slot and one layout id.
        sIncludes.setIncludes(0
                , new String[]{
                        "component_action_bar"
                }
                , new int[]{
                        1}
                , new int[]{
                        2131558513});
        sViewsWithIds = new SparseIntArray();
        // The only plain view id, mapped to slot 2, which becomes recyclerView.
        sViewsWithIds.put(2131363025, 2);
    }

    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // Throws NullPointerException if slot 1 was empty, since the include is used here without
        // a check.
        includedBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the include's pending bindings now instead of waiting for a separate scheduled
        // pass.
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public ActionBarRecyclerBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, includedBinding, recyclerView);
    }

    /** Binds an inflated twenty_four_list_fragment: the action bar include at slot 1, the list at slot 2. */
    public ActionBarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionBarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        this(bindingComponent, root, (SearchBoxLayoutBinding) views[1], (RecyclerView) views[2]);
        setContainedBinding(includedBinding);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
