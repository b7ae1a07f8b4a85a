/*
 * Binds the paged progress layout through ViewDataBinding.mapBindings and gives it a dirty flag.
 * The public constructor asks mapBindings for twelve slots, with viewIdMap placing views by id in
 * slots 1 to 11 and the root in slot 0; the private constructor hands eight of them to the base,
 * clears the root's tag, tags the root with this binding and calls invalidateAll. After that,
 * invalidateAll, executeBindings and hasPendingBindings set, clear and read the flag under the
 * object's monitor.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressPagerFullBinding extends ProgressPagerBinding {
	public ProgressPagerFullBinding(androidx.databinding.DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdMap));
	}

	private ProgressPagerFullBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
		// Slot order is not argument order: the title is slot 9, logo 2, button 10, summary 3,
		// indicator 6, status 7, pager 11 and footer 4.
		super(component, view, (TextView) objs[9], (ImageView) objs[2], (Button) objs[10], (TextView) objs[3], (CircularProgressIndicator) objs[6], (TextView) objs[7], (ViewPager2) objs[11], (TextView) objs[4]);
		
		// Each cast throws ClassCastException if the view in that slot has another type, including
		// slots 1, 5 and 8, which the base never receives.
		TextView titleText = (TextView) objs[9];
		MaterialCardView contentCard = (MaterialCardView) objs[8];
		ImageView logoImage = (ImageView) objs[2];
		Button actionButton = (Button) objs[10];
		TextView summaryText = (TextView) objs[3];
		CircularProgressIndicator progressIndicator = (CircularProgressIndicator) objs[6];
		TextView statusText = (TextView) objs[7];
		ViewPager2 contentPager = (ViewPager2) objs[11];
		RelativeLayout header = (RelativeLayout) objs[5];
		TextView footerText = (TextView) objs[4];
		MaterialCardView rootCard = (MaterialCardView) objs[1];
		((ConstraintLayout) objs[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131363417, 1);
		viewIdMap.put(2131362118, 2);
		viewIdMap.put(2131362722, 3);
		viewIdMap.put(2131363138, 4);
		viewIdMap.put(2131362998, 5);
		viewIdMap.put(2131362852, 6);
		viewIdMap.put(2131362853, 7);
		viewIdMap.put(2131362001, 8);
		viewIdMap.put(2131361973, 9);
		viewIdMap.put(2131362428, 10);
		viewIdMap.put(2131362936, 11);
	}
	
	/**
	 * The -1 counts as pending until the constructor's invalidateAll sets it to 1.
	 */
	public long dirtyFlags = -1;
	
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
