package app.databinding2;

import android.view.View;

import binding.DataBindingBase;

/**
 * Pass-through base that forwards the view, count and component unchanged.
 */
public abstract class LayoutBindingBase extends DataBindingBase {
    public LayoutBindingBase(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
