package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.q_2;

/**
 * Each call casts root to its own type: f2_2 in a(), LinearLayout in getRoot(). Calling the other
 * method throws ClassCastException.
 */
public final class LinearRootWrapper implements androidx.viewbinding.ViewBinding, M_2 {
	public final Object root;
	public final Object key;

	public LinearRootWrapper(Object root, Object key) {
		this.root = root;
		this.key = key;
	}

	@Override
	public com.google.android.gms.internal.measurement.f2_2 a(q_2 param) {
		f2_2 map = (f2_2)root;
		map.e((String)key, param);
		return map;
	}

	@Override
	public View getRoot() {
		return (LinearLayout)root;
	}
}
