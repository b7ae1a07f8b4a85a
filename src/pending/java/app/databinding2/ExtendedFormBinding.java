package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ExtendedFormBinding extends LoginFormBinding {

    public static final M1.g_2.c_2 INCLUDES;
    static {
        // 10 covers indices 0 to 9. Index 9, the label TextView, is the highest slot.
        INCLUDES = new M1.g_2.c_2(10);
        // The 2 here is the slot cast to SearchBoxLayoutBinding. The next entry's 3 is cast to
        // TextImageBinding.
        INCLUDES.a(
                0, new String[] {"component_action_bar"}, new int[] {2}, new int[] {2131558513});
        INCLUDES.a(
                1, new String[] {"component_location_picker"}, new int[] {3}, new int[] {2131558514});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362465, 4);
        VIEW_IDS.put(2131362467, 5);
        VIEW_IDS.put(2131363354, 6);
        VIEW_IDS.put(2131362274, 7);
        VIEW_IDS.put(2131362275, 8);
        VIEW_IDS.put(2131362020, 9);
    }

    public ExtendedFormBinding(M1.d_2 bindingComponent, View root) {
        this(bindingComponent, root, M1.g_2.I(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ExtendedFormBinding(M1.d_2 bindingComponent, View root, Object[] bindings) {
        // Order follows LoginFormBinding: toolbar include, label, the EditTexts at indices 7 and
        // 8, then the submit include.
        super(bindingComponent, root,
            (SearchBoxLayoutBinding) bindings[2],
            (TextView) bindings[9],
            (EditText) bindings[7],
            (EditText) bindings[8],
            (TextImageBinding) bindings[3]
        );
        Guideline actionBarWrapper = (Guideline) bindings[4];
        Guideline bottomWrapper = (Guideline) bindings[5];
        TextView titleView = (TextView) bindings[6];
        // Each include gets k set to this binding, skipped when its slot is null.
        if (this.toolbarInclude != null) {
            this.toolbarInclude.k = this;
        }
        if (this.submitInclude != null) {
            this.submitInclude.k = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // F() runs after all assignments and replaces the all-ones initial flags with 0x4.
        L(root);
        F();
    }

    @Override
    public final void F() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.F();
        submitInclude.F();
        J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        toolbarInclude.K(lifecycleOwner);
        submitInclude.K(lifecycleOwner);
    }

    @Override
    public final boolean M(Object value) {
        return true;
    }

    @Override
    public final void o() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // batch executePendingBindings
        toolbarInclude.p();
        submitInclude.p();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (toolbarInclude.r()) {
            return true;
        }
        if (submitInclude.r()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
