package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public final class ActionBarSectionBinding extends ActionBarBaseBinding {

    public static final M1.g_2.c_2 INCLUDES;
    static {
        // Sized 5, one more than the highest index (4) in VIEW_IDS, so slots 0 to 4 are covered.
        INCLUDES = new M1.g_2.c_2(5);
        INCLUDES.a(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362737, 2);
        VIEW_IDS.put(2131362724, 3);
        VIEW_IDS.put(2131361895, 4);
    }

    /**
     * Flags start at 0 and this constructor does not call F(), so r() reports nothing pending
     * until F() runs.
     */
    public ActionBarSectionBinding(Object bindingComponent, View root, SearchBoxLayoutBinding searchBox) {
        super(bindingComponent, root, searchBox);
    }

    @Override
    public final void F() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        includedBinding.F();
            J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        includedBinding.K(lifecycleOwner);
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
        includedBinding.p();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (includedBinding.r()) {
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
