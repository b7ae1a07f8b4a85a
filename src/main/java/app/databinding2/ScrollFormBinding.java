/*
 * Binds a form layout with a scroll area and two buttons through ViewDataBinding.mapBindings and
 * gives it a dirty flag. mapBindings fills seven slots, with the root in slot 0 and viewIdMap
 * placing six ids in slots 1 to 6; the private constructor casts them, clears the root's tag, tags
 * the root and calls invalidateAll. This class stores none of the views in fields.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollFormBinding extends BaseBinding {

	public static final SparseIntArray viewIdMap;

	/**
	 * Starts at -1, which counts as pending, and becomes 1 when the constructor calls
	 * invalidateAll.
	 */
	public long dirtyFlags = -1;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362935, 1);
		viewIdMap.put(2131363102, 2);
		viewIdMap.put(2131362704, 3);
		viewIdMap.put(2131361864, 4);
		viewIdMap.put(2131362183, 5);
		viewIdMap.put(2131361828, 6);
	}

	public ScrollFormBinding(androidx.databinding.DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdMap));
	}

	private ScrollFormBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
		super(view, 0, component);
		
		// Each cast throws ClassCastException if the layout puts another view type in that slot; a
		// slot left null passes the cast.
		Button btnAction = (Button) objs[6];
		LinearLayout layoutBtn = (LinearLayout) objs[4];
		Button btnSecondary = (Button) objs[5];
		TextView ctLayout = (TextView) objs[3];
		TextView textLabel = (TextView) objs[1];
		ScrollView scrollLayout = (ScrollView) objs[2];
		((RelativeLayout) objs[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
