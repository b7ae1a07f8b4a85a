/*
 * Binds a screen with an included action bar and fourteen id-mapped views, keeping a dirty word
 * for itself and forwarding lifecycle and rebind calls to the include. The mapping constructor
 * fills sixteen slots and goes through the public constructor. It then registers the include,
 * clears the root's tag, tags the root and invalidates; the public constructor alone leaves
 * nothing pending.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchCardBinding extends SwitchCardBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside the root at slot 0 and its binding lands at slot 1.
        sIncludes.setIncludes(0
                , new String[]{
                        "component_action_bar"
                }
                , new int[]{
                        1}
                , new int[]{
                        2131558513});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 2 to 15.
        sViewsWithIds.put(2131363484, 2);
        sViewsWithIds.put(2131362661, 3);
        sViewsWithIds.put(2131362543, 4);
        sViewsWithIds.put(2131363483, 5);
        sViewsWithIds.put(2131362660, 6);
        sViewsWithIds.put(2131362542, 7);
        sViewsWithIds.put(2131363453, 8);
        sViewsWithIds.put(2131363440, 9);
        sViewsWithIds.put(2131363485, 10);
        sViewsWithIds.put(2131362662, 11);
        sViewsWithIds.put(2131362544, 12);
        sViewsWithIds.put(2131363196, 13);
        sViewsWithIds.put(2131363085, 14);
        sViewsWithIds.put(2131362139, 15);
    }

    /**
     * Starts at 0 because the public constructor goes straight to super and never calls invalidateAll().
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A non-zero word keeps hasPendingBindings() true. The include is invalidated as
                // well, and a null include throws NullPointerException.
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
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The word is cleared before the include runs, so an invalidateAll() arriving meanwhile
        // stays recorded.
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Only consulted when this word is 0.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public SwitchCardBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, RecyclerView recyclerView, Switch switchView, TextView titleView, CardView cardView) {
        super(bindingComponent, root, includedBinding, recyclerView, switchView, titleView, cardView);
    }

    /** Binds an inflated fragment_more: the action bar include at slot 1, linked to this binding, and its views at 2 to 15. */
    public SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] v) {
        // Slot 14 becomes recyclerView, 13 switchView, 9 titleView and 2 cardView, matching the
        // public constructor's parameter order.
        this(bindingComponent, root, (SearchBoxLayoutBinding) v[1], (RecyclerView) v[14], (Switch) v[13],
                (TextView) v[9], (CardView) v[2]);
        setContainedBinding(includedBinding);
        root.setTag(null);
        setRootTag(root);
        // Runs last so includedBinding is already set when it is invalidated.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
