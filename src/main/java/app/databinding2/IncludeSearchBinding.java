/*
 * Binds a row that includes a personalization_event_cell layout and keeps that included binding in
 * step with itself. The View constructor has mapBindings fill the row root and the included
 * binding built from the include table, registers the included binding as contained and marks
 * everything dirty. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * handle this row and also pass the call on to the included binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class IncludeSearchBinding extends IncludeBindingBase {
    public static final ViewDataBinding.IncludedLayouts includeIndex2;
    public long dirtyFlags;

    static {
        includeIndex2 = new ViewDataBinding.IncludedLayouts(2);
        // Registers the single include, placed in slot 1 under the layout at index 0.
        IncludeSearchBinding.includeIndex2.setIncludes(0, new String[]{"personalization_event_cell"}, new int[]{1}, new int[]{2131558796});
    }

    /**
     * Only stores the included binding; the View constructor below does the tagging and
     * invalidation.
     */
    public IncludeSearchBinding(Object _bindingComponent, View _root, PersonalizationBaseBinding includedBinding) {
        super(_bindingComponent, _root, includedBinding);
    }

    /** Binds an inflated personalization_event_cell_row: the row (slot 0) and its event cell include (slot 1). */
    public IncludeSearchBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, includeIndex2, null));
    }

    private IncludeSearchBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        this(component, root, (PersonalizationBaseBinding) views[1]);
        ((View) views[0]).setTag(null);
        // setContainedBinding makes the included binding defer its rebinding to this parent
        // binding.
        setContainedBinding(includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag value 2 rather than 1; only non-zero matters to hasPendingBindings.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // executeBindingsOn runs the included binding's pending bindings, so one pass updates both
        // layouts.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending when either this row or the included binding still has dirty state.
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
