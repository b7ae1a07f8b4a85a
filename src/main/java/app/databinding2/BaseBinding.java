/*
 * Abstract binding base whose constructor reorders its arguments into ViewDataBinding's
 * (component, root, local field count) order.
 */
package app.databinding2;

import android.view.View;

public abstract class BaseBinding extends androidx.databinding.ViewDataBinding {
	public BaseBinding(View root, int count, Object obj) {
		super(obj, root, count);
	}
}
