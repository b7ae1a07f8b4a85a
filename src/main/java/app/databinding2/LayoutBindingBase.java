/*
 * Reorders its arguments (view, then field count, then component) into ViewDataBinding's order.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public LayoutBindingBase(View view, int i, Object obj) {
        super(obj, view, i);
    }
}
