package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

/**
 * getRoot casts root to LinearLayout; another root type throws ClassCastException.
 */
public final class LinearRootWrapper implements androidx.viewbinding.ViewBinding {
	public final Object root;
	public final Object key;

	public LinearRootWrapper(Object root, Object key) {
		this.root = root;
		this.key = key;
	}

	@Override
	public View getRoot() {
		return (LinearLayout)root;
	}
}
