/*
 * Binds a layout whose root LinearLayout holds one included layout at slot 1 and a RecyclerView
 * found by id at slot 2, all mapped in a single mapBindings pass. The include is kept as the
 * inherited content field. invalidateAll, hasPendingBindings and executeBindings first act on this
 * binding's own dirtyFlags and then on content. setLifecycleOwner also passes the owner on to
 * content.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActionBarListBinding extends SheetHolderBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, contains the include named here, and the include's binding is stored
        // at slot 1 of the mapped array.
        includes.setIncludes(0, new String[]{"component_action_bar"}, new int[]{1}, new int[]{2131558513});
        viewIds = new SparseIntArray();
        // The view with this id fills slot 2 of the array that mapBindings returns.
        viewIds.put(2131362321, 2);
    }

    public ActionBarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    // Takes the views that were mapped once by the public constructor.
    private ActionBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SearchBoxLayoutBinding) bindings[1]);
        this.dirtyFlags = -1L;
        if (this.content != null) {
            // Makes this binding the include's container, so the include's own rebind requests are
            // routed through this one.
            setContainedBinding(this.content);
        }
        RecyclerView recycler = (RecyclerView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and schedules the first bind, which also invalidates
        // the include.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Reached only when this binding's own flags are 0; the include is asked outside the lock.
        return this.content.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.content.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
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
