/*
 * Holds one nested ContentGroupBinding as content for subclasses that forward their binding work
 * to it; 1 is the local field count.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ContentGroupBinding content;
    public static final int defaultType;

    static {
    	defaultType = 0;
    }

    public ContainerBinding(Object obj, View view, ContentGroupBinding contentGroupBinding) {
        super(obj, view, 1);
        this.content = contentGroupBinding;
    }
}
