/*
 * Binds a search screen whose search box is an included layout, keeping a dirty word for this
 * binding and deferring the rest to the include. mapBindings fills nine slots. The private
 * constructor passes four of them up, registers the include as contained, clears the two container
 * tags, tags the root and invalidates. invalidateAll(), setLifecycleOwner(), executeBindings() and
 * hasPendingBindings() each act on this binding and then on the include.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBoxBinding extends SearchBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the LinearLayout at slot 1 and its binding lands at slot 2; the
        // plain views below take slots 3 to 8.
        sIncludes.setIncludes(1
                , new String[]{
                        "component_searchbox_enabled"
                }
                , new int[]{
                        2}
                , new int[]{
                        2131558516});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362470, 3);
        sViewsWithIds.put(2131362469, 4);
        sViewsWithIds.put(2131363417, 5);
        sViewsWithIds.put(2131362282, 6);
        sViewsWithIds.put(2131362898, 7);
        sViewsWithIds.put(2131361959, 8);
    }

    /**
     * Holds -1 only between field initialization and the invalidateAll() at the end of the private
     * constructor, which sets 2.
     */
    public long mDirtyFlags = -1L;

    public SearchBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 becomes recyclerView, 6 divider, 2 the include and 7 titleView.
        super(bindingComponent, root, (RecyclerView) bindings[8], (View) bindings[6],
                (EditProgressBaseBinding) bindings[2], (TextView) bindings[7]);
        // mark the included search box binding as contained in this one
        androidx.databinding.ViewDataBinding includedBinding = this.includedBinding;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // invalidateAll() comes last because it calls includedBinding.invalidateAll() without a null check.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero word keeps hasPendingBindings() true until executeBindings() clears
                // it.
                mDirtyFlags = 2L;
        }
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
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this word is 0, so the include's answer decides the result.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
