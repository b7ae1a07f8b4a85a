/*
 * Adds a dirty flag to ItemInfoBinding: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it without touching any view, and hasPendingBindings is true while it is
 * non-zero. The nested header binding is not invalidated or executed from here, and viewIdMap
 * pairs nine view ids with slots 1 to 9 while the views themselves come through the constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public final class ItemInfoFullBinding extends ItemInfoBinding {
	public ItemInfoFullBinding(Object bindingComponent, View view, SearchBoxLayoutBinding header, TextView name, TextView detail, ImageView thumb) {
		super(bindingComponent, view, header, name, detail, thumb);
	}

	public static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131361969, 1);
		viewIdMap.put(2131362464, 2);
		viewIdMap.put(2131362466, 3);
		viewIdMap.put(2131362139, 4);
		viewIdMap.put(2131363143, 5);
		viewIdMap.put(2131362805, 6);
		viewIdMap.put(2131363046, 7);
		viewIdMap.put(2131362970, 8);
		viewIdMap.put(2131362023, 9);
	}
	
	/**
	 * Starts at 0; invalidateAll() sets it to 1, o() resets it, and r() reports any non-zero value.
	 */
	public long dirtyFlags;
	
	@Override
	public final void invalidateAll() {
		// Flag access holds the object's monitor so the 64-bit value is never read half-written.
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
