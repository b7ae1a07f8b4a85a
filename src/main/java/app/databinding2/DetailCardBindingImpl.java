/*
 * Binds the detail card with flag handling as its only work. invalidateAll() sets a single bit and
 * schedules a rebind, and executeBindings() clears it. No variable or observable field feeds any
 * view. The static table maps ten view ids to slots 1 to 10.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailCardBindingImpl extends DetailCardBaseBinding  {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
        static {
        viewIndexes.put(2131362457, 1);
        viewIndexes.put(2131362750, 2);
        viewIndexes.put(2131363542, 3);
        viewIndexes.put(2131363306, 4);
        viewIndexes.put(2131363308, 5);
        viewIndexes.put(2131363307, 6);
        viewIndexes.put(2131363309, 7);
        viewIndexes.put(2131362462, 8);
        viewIndexes.put(2131362463, 9);
        viewIndexes.put(2131362971, 10);
    }
    
    /**
     * Starts at 0. This constructor does not call invalidateAll(), so r() is false until invalidateAll() sets 0x1.
     */
    public long dirtyFlags;

    public DetailCardBindingImpl(Object component, View root, ImageView icon1, TextView title1, TextView subtitle1, ImageView icon2, TextView title2, ImageView icon3, TextView subtitle2) {
        super(component, root, icon1, title1, subtitle1, icon2, title2, icon3, subtitle2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 0x1 is bit 0, the first bit, since the base class registers zero local fields.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        // Reports any variable id as set without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
