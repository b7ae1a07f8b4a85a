package app.databinding2;

import android.view.View;

import binding.DataBindingBase;

/**
 * Base that holds one included content binding. The 1 passed to super equals its single nested
 * binding.
 */
public abstract class ContainerBinding extends DataBindingBase {
    public final ContentGroupBinding content;
    public static final int defaultType;

    static {
    	// Always 0. It is not read in this class.
    	defaultType = 0;
    }

    public ContainerBinding(Object obj, View view, ContentGroupBinding contentGroupBinding) {
        super(view, 1, obj);
        this.content = contentGroupBinding;
    }
}
