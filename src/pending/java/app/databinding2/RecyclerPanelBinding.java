package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding extends ListPanelBinding {

    public static final M1.g_2.c_2 INCLUDES;
    static {
        INCLUDES = new M1.g_2.c_2(3);
        INCLUDES.a(
                0, new String[] {"component_action_bar"}, new int[] {1}, new int[] {2131558513});
    }
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131361958, 2);
    }

    public RecyclerPanelBinding(M1.d_2 bindingComponent, View root) {
        // 3 covers indices 0 to 2: the root LinearLayout, the include and the RecyclerView.
        this(bindingComponent, root, M1.g_2.I(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private RecyclerPanelBinding(M1.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (SearchBoxLayoutBinding) bindings[1],
            (RecyclerView) bindings[2]
        );
        // The back-reference is set only when the include slot was filled.
        if (this.toolbarInclude != null) {
            this.toolbarInclude.k = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // F() runs last, after the back-reference, and replaces the all-ones initial flags with
        // 0x2.
        L(root);
        F();
    }

    @Override
    public final void F() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.F();
        J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        toolbarInclude.K(lifecycleOwner);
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
