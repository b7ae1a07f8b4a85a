/*
 * Binds the stadium navigation preview with three included route boxes and keeps them in step with
 * it. The public constructor lets mapBindings fill fifteen slots, and the private one wires them
 * into RouteBoxLayoutBinding, contains each box, clears tags, tags the root and calls
 * invalidateAll. After that, invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner handle this binding and then firstBox, secondBox and thirdBox, in that order.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

public final class RouteBoxFullBinding extends RouteBoxLayoutBinding {
	/**
	 * This constructor only stores views; it neither contains the boxes nor tags the root nor
	 * invalidates, so dirtyFlags stays 0 until invalidateAll is called.
	 */
	public RouteBoxFullBinding(Object bindingComponent, View view, View header, Button action, TextRowBaseBinding first, TextRowBaseBinding second, TextRowBaseBinding third, View divider, LinearLayout buttonRow, View spacer, View overlay, ComposeView compose, CardView cardView) {
		super(bindingComponent, view, header, action, first, second, third, divider, buttonRow, spacer, overlay, compose, cardView);
	}

	/** Binds an inflated fragment_stadium_navigation_preview and links the three route boxes to it. */
	public RouteBoxFullBinding(androidx.databinding.DataBindingComponent component, View view) {
		this(component, view, mapBindings(component, view, 15, includedLayouts, viewIdMap));
	}

	private RouteBoxFullBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
		// Slots map as header 13, action button 14, boxes 2 to 4, divider 9, button row 1, spacer
		// 10, overlay 11, compose view 12 and card 6.
		this(component, view, (View) objs[13], (Button) objs[14], (TextRowBaseBinding) objs[2], (TextRowBaseBinding) objs[3],
				(TextRowBaseBinding) objs[4], (View) objs[9], (LinearLayout) objs[1], (View) objs[10], (View) objs[11],
				(ComposeView) objs[12], (CardView) objs[6]);
		setContainedBinding(firstBox);
		setContainedBinding(secondBox);
		setContainedBinding(thirdBox);
		((View) objs[0]).setTag(null);
		buttonRow.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
	public static final SparseIntArray viewIdMap;
	
	static {
		// All three boxes use the same rout_box_stadium layout, included under the view in slot 1,
		// so the button row holds them and their bindings land in slots 2, 3 and 4; viewIdMap
		// fills slots 5 to 14.
		includedLayouts.setIncludes(1, new String[] {"rout_box_stadium", "rout_box_stadium", "rout_box_stadium"}, new int[] {2, 3, 4}, new int[] {2131558840, 2131558840, 2131558840});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131362727, 5);
		viewIdMap.put(2131363417, 6);
		viewIdMap.put(2131361970, 7);
		viewIdMap.put(2131362387, 8);
		viewIdMap.put(2131363076, 9);
		viewIdMap.put(2131363148, 10);
		viewIdMap.put(2131363149, 11);
		viewIdMap.put(2131363231, 12);
		viewIdMap.put(2131361897, 13);
		viewIdMap.put(2131362450, 14);
	}
	
	public long dirtyFlags;
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 8 here, versus 2 in classes with one nested binding; all three boxes are flagged
			// before requestRebind() runs.
			dirtyFlags = 8;
		}
		firstBox.invalidateAll();
		secondBox.invalidateAll();
		thirdBox.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		firstBox.setLifecycleOwner(lifecycleOwner);
		secondBox.setLifecycleOwner(lifecycleOwner);
		thirdBox.setLifecycleOwner(lifecycleOwner);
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
		// The boxes run from first to third, after this binding's flag is cleared.
		executeBindingsOn(firstBox);
		executeBindingsOn(secondBox);
		executeBindingsOn(thirdBox);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The boxes are asked only while this binding's flag is 0, and the check stops at the
		// first one with work.
		if (firstBox.hasPendingBindings()) {
			return true;
		}
		if (secondBox.hasPendingBindings()) {
			return true;
		}
		if (thirdBox.hasPendingBindings()) {
			return true;
		}
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
