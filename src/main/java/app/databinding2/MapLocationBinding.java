/*
 * Concrete RoundedImageBaseBinding for a fifteen-slot layout with two includes,
 * component_action_bar at slot 2 and component_location_picker at slot 3. The constructor maps
 * every slot once and passes seven of them to the base class. It then links the base's
 * includedBinding and subBinding as contained bindings, clears the tags on slots 0 and 1, marks
 * the root and invalidates. From then on, invalidateAll(), setLifecycleOwner(), executeBindings()
 * and hasPendingBindings() each act on this binding, then on includedBinding, then on subBinding.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.makeramen.roundedimageview.RoundedImageView;

public final class MapLocationBinding extends RoundedImageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Fifteen slots: root at 0, a tagged view at 1, includes at 2 and 3, and eleven id-mapped
        // views at 4 to 14, so every index has a source.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(
                0, new String[] {"component_action_bar"}, new int[] {2}, new int[] {2131558513});
        INCLUDES.setIncludes(
                1, new String[] {"component_location_picker"}, new int[] {3}, new int[] {2131558514});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362465, 4);
        VIEW_IDS.put(2131362467, 5);
        VIEW_IDS.put(2131363354, 6);
        VIEW_IDS.put(2131363332, 7);
        VIEW_IDS.put(2131362274, 8);
        VIEW_IDS.put(2131363438, 9);
        VIEW_IDS.put(2131362617, 10);
        VIEW_IDS.put(2131362592, 11);
        VIEW_IDS.put(2131362025, 12);
        VIEW_IDS.put(2131362018, 13);
        VIEW_IDS.put(2131362020, 14);
    }

    public MapLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once; a slot whose view is absent stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    private MapLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go up in this order: 2, 13, 14, 12, 8, 3, 11. A null slot passes through as null,
        // and a slot of the wrong type makes its cast throw.
        super(bindingComponent, root,
            (SearchBoxLayoutBinding) bindings[2],
            (ImageView) bindings[13],
            (TextView) bindings[14],
            (ImageView) bindings[12],
            (EditText) bindings[8],
            (TextImageBinding) bindings[3],
            (RoundedImageView) bindings[11]
        );
        Guideline actionBarWrapper = (Guideline) bindings[4];
        Guideline bottomWrapper = (Guideline) bindings[5];
        RelativeLayout currentLocationButton = (RelativeLayout) bindings[10];
        TextView compassView = (TextView) bindings[7];
        TextView scaleView = (TextView) bindings[6];
        TextView mapSwitch = (TextView) bindings[9];
        // A null include means it was not found, so linking is skipped for it.
        if (this.includedBinding != null) {
            // The include's rebind requests now go through this binding, so all three run in one
            // pass.
            setContainedBinding(this.includedBinding);
        }
        if (this.subBinding != null) {
            setContainedBinding(this.subBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // invalidateAll() comes last so it runs after every field and back-reference is assigned. It replaces
        // the all-ones initial flags with 0x4, so that value holds only between super() and this
        // call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x4 is this binding's own bit; hasPendingBindings() cares only whether it is
                // nonzero.
                mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        subBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
        subBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so an invalidation arriving in the meantime
            // survives to the next pass.
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        executeBindingsOn(includedBinding);
        executeBindingsOn(subBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Example: with its own flag at 0 and includedBinding pending, this returns true and
        // subBinding is not asked.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (subBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
