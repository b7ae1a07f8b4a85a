package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBindingBase extends M1.g_2 {
	/**
	 * Holds a ConstraintLayout or a ContentGroupBinding, depending on which constructor ran; check
	 * the type before casting.
	 */
	public final Object contentView;

	public ConstraintBindingBase(Object obj, View root, ConstraintLayout layout) {
		super(root, 0, obj);

		this.contentView = layout;
	}

	public ConstraintBindingBase(Object obj, View root, ContentGroupBinding group) {
		super(root, 1, obj);

		this.contentView = group;
	}
}
