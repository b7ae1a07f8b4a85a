/*
 * Binds a layout whose root wraps one attraction_cell include, kept in the inherited content
 * field. invalidateAll, hasPendingBindings and executeBindings update this binding's own
 * dirtyFlags under its lock and then forward to content. setLifecycleOwner passes the owner to
 * content as well.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class AttractionCellBinding extends ContainerBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"attraction_cell"}, new int[]{1}, new int[]{2131558497});
    }

    /**
     * Only stores the include through the superclass. It does not tag the root, link the include
     * or schedule a bind; the private constructor below does those.
     */
    public AttractionCellBinding(Object bindingComponent, View root, ContentGroupBinding content) {
        super(bindingComponent, root, content);
    }

    /** Binds an inflated timeless_attraction_cell: the attraction_cell include at slot 1, linked to this binding. */
    public AttractionCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, null));
    }

    private AttractionCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The cast to ContentGroupBinding is what resolves this call to the public three-argument
        // constructor instead of this one.
        this(bindingComponent, root, (ContentGroupBinding) views[1]);
        // Links the include to this binding before the first invalidateAll, so its rebind requests
        // go through this binding.
        setContainedBinding((androidx.databinding.ViewDataBinding) views[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under this binding's lock, as are the reset in executeBindings and the read
            // in hasPendingBindings; requestRebind runs after the lock is released.
            dirtyFlags = 2L;
        }
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.content.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.content.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(this.content);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
