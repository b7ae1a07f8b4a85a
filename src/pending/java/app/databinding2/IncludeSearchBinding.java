package app.databinding2;

import android.view.View;

import M1.g_2;

public final class IncludeSearchBinding extends IncludeBindingBase {
    public static final g_2.c_2 includeIndex2;
    public long dirtyFlags;

    static {
        includeIndex2 = new g_2.c_2(2);
        IncludeSearchBinding.includeIndex2.a(0, new String[]{"personalization_event_cell"}, new int[]{1}, new int[]{2131558796});
    }

    public IncludeSearchBinding(Object _bindingComponent, View _root, PersonalizationBaseBinding includedBinding) {
        super(_bindingComponent, _root, includedBinding);
    }

    @Override
    public final void F() {
        synchronized (this) {
            // The initial flag here is 2, not 1, and the included binding is invalidated as well.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.F();
        this.J();
    }

    @Override
    public final void K(androidx.lifecycle.r_2 owner) {
        // Whatever super.K receives is passed on to the included binding too.
        super.K(owner);
        this.includedBinding.K(owner);
    }

    @Override
    public final boolean M(Object object) {
        return true;
    }

    @Override
    public final void o() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Clearing also calls p() on the included binding.
        this.includedBinding.p();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Pending if this binding or the included one is pending. Own flags are read under the
            // lock; the child is checked outside it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedBinding.r();
    }
}
