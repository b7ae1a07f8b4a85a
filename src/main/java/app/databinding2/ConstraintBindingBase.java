/*
 * Abstract binding holding a single content object, either a ConstraintLayout (no local fields) or
 * a nested ContentGroupBinding (one local field slot).
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBindingBase extends androidx.databinding.ViewDataBinding {
	public final Object contentView;

	public ConstraintBindingBase(Object obj, View root, ConstraintLayout layout) {
		super(obj, root, 0);

		// contentView is typed Object, so callers must cast it back to whichever form the
		// constructor received.
		this.contentView = layout;
	}

	public ConstraintBindingBase(Object obj, View root, ContentGroupBinding group) {
		super(obj, root, 1);

		this.contentView = group;
	}
}
