/*
 * Binds a sheet made of five child bindings and passes pending checks, invalidation, rebinding and
 * the lifecycle owner on to each child. invalidateAll() sets this binding's own bit, invalidates
 * each child and schedules a rebind. hasPendingBindings() reports true as soon as this binding or
 * any child has work. Instances are built from child bindings already created and passed to the
 * only constructor.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

public final class MapSheetBindingImpl extends MapSheetBinding  {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexes;
    static {
        // The mapped array has 22 slots: the includes inside slots 1, 2 and 3 land at slots 4 to
        // 8, and the id table fills 9 to 21.
        includes = new ViewDataBinding.IncludedLayouts(22);
        includes.setIncludes(1, new String[] {"main_map_lower_sheet_item_events"}, new int[] {4}, new int[] {2131558677});
        // Slots 2 and 3 each include the same layout twice, so each holds two included bindings.
        includes.setIncludes(2, new String[] {"main_map_lower_sheet_item_services_expanded", "main_map_lower_sheet_item_services_expanded"}, new int[] {5, 6}, new int[] {2131558679, 2131558679});
        includes.setIncludes(3, new String[] {"main_map_lower_sheet_item_services_expanded", "main_map_lower_sheet_item_services_expanded"}, new int[] {7, 8}, new int[] {2131558679, 2131558679});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362667, 9);
        viewIndexes.put(2131363548, 10);
        viewIndexes.put(2131363549, 11);
        viewIndexes.put(2131362982, 12);
        viewIndexes.put(2131362984, 13);
        viewIndexes.put(2131363020, 14);
        viewIndexes.put(2131362149, 15);
        viewIndexes.put(2131363159, 16);
        viewIndexes.put(2131363529, 17);
        viewIndexes.put(2131362666, 18);
        viewIndexes.put(2131362797, 19);
        viewIndexes.put(2131363021, 20);
        viewIndexes.put(2131363022, 21);
    }
    /**
     * Starts at 0. invalidateAll() later sets 0x20, which is 1 << 5, matching the 5 MapSheetBinding passes to
     * its base.
     */
    public long dirtyFlags;

    public MapSheetBindingImpl(Object component, View root, SheetHolderBaseBinding eventsSection, SheetItemBinding shadowView, SheetHolderBaseBinding servicesSection, SheetHolderBaseBinding ratingsSection, SheetHolderBaseBinding photosSection) {
        super(component, root, eventsSection, shadowView, servicesSection, ratingsSection, photosSection);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            // The flag is cleared before the children run, so an invalidation that arrives during
            // the child calls is kept rather than wiped.
            dirtyFlags = 0;
        }
        // Children are handled in a fixed order that differs from field order. r(), invalidateAll() and setLifecycleOwner()
        // use the same order.
        executeBindingsOn(shadowView);
        executeBindingsOn(servicesSection);
        executeBindingsOn(eventsSection);
        executeBindingsOn(ratingsSection);
        executeBindingsOn(photosSection);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // Checks stop at the first child with pending work; later children are not asked.
        if (shadowView.hasPendingBindings()){
            return true;
        }
        if (servicesSection.hasPendingBindings()){
            return true;
        }
        if (eventsSection.hasPendingBindings()){
            return true;
        }
        if (ratingsSection.hasPendingBindings()){
            return true;
        }
        if (photosSection.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            dirtyFlags = 0x20;
        }
        // The children are invalidated before this binding schedules its own rebind.
        shadowView.invalidateAll();
        servicesSection.invalidateAll();
        eventsSection.invalidateAll();
        ratingsSection.invalidateAll();
        photosSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object localFieldObject) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class gets the owner first, then each child in the same order used above.
        super.setLifecycleOwner(lifecycleOwner);
        shadowView.setLifecycleOwner(lifecycleOwner);
        servicesSection.setLifecycleOwner(lifecycleOwner);
        eventsSection.setLifecycleOwner(lifecycleOwner);
        ratingsSection.setLifecycleOwner(lifecycleOwner);
        photosSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never requests a rebind.
        return false;
    }
}
