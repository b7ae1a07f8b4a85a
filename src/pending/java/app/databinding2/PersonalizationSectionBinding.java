package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class PersonalizationSectionBinding extends NestedHeaderBinding {

    public static final M1.g_2.c_2 INCLUDES;
    static {
        // 4 covers indices 0 to 3. Index 1 is the included header.
        INCLUDES = new M1.g_2.c_2(4);
        INCLUDES.a(
                0, new String[] {"personalization_details_section_common_header"}, new int[] {1}, new int[] {2131558787});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363137, 2);
        VIEW_IDS.put(2131363323, 3);
    }

    /**
     * Flags start at 0 and this constructor does not call F(), so r() reports nothing pending
     * until F() runs.
     */
    public PersonalizationSectionBinding(Object bindingComponent, View root, SectionHeaderBinding header, TextView headerText, TextView subtitleText) {
        super(bindingComponent, root, header, headerText, subtitleText);
    }

    @Override
    public final void F() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        headerInclude.F();
            J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        headerInclude.K(lifecycleOwner);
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
        headerInclude.p();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (headerInclude.r()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
