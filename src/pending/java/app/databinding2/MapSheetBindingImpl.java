package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public final class MapSheetBindingImpl extends MapSheetBinding  {
    public static final M1.g_2.c_2 includes;
    public static final SparseIntArray viewIndexes;
    static {
        // 22 is the highest slot, 21, plus one. Included layouts take slots 4 to 8 and viewIndexes
        // takes 9 to 21. The second and third groups each list one layout name twice, at two
        // slots.
        includes = new M1.g_2.c_2(22);
        includes.a(1, new String[] {"main_map_lower_sheet_item_events"}, new int[] {4}, new int[] {2131558677});
        includes.a(2, new String[] {"main_map_lower_sheet_item_services_expanded", "main_map_lower_sheet_item_services_expanded"}, new int[] {5, 6}, new int[] {2131558679, 2131558679});
        includes.a(3, new String[] {"main_map_lower_sheet_item_services_expanded", "main_map_lower_sheet_item_services_expanded"}, new int[] {7, 8}, new int[] {2131558679, 2131558679});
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
     * Starts at 0. F() later sets 0x20, which is 1 << 5, matching the 5 MapSheetBinding passes to
     * its base.
     */
    public long dirtyFlags;

    public MapSheetBindingImpl(Object component, View root, SheetHolderBaseBinding eventsSection, SheetItemBinding shadowView, SheetHolderBaseBinding servicesSection, SheetHolderBaseBinding ratingsSection, SheetHolderBaseBinding photosSection) {
        super(component, root, eventsSection, shadowView, servicesSection, ratingsSection, photosSection);
    }

    @Override
    public final void o() {
        synchronized (this){
            dirtyFlags = 0;
        }
        // Children are handled in a fixed order that differs from field order. r(), F() and K()
        // use the same order.
        shadowView.p();
        servicesSection.p();
        eventsSection.p();
        ratingsSection.p();
        photosSection.p();
    }

    @Override
    public final boolean r() {
        synchronized (this){
            if (dirtyFlags != 0) return true;
        }
        // Returns at the first dirty child, so later children are not queried.
        if (shadowView.r()){
            return true;
        }
        if (servicesSection.r()){
            return true;
        }
        if (eventsSection.r()){
            return true;
        }
        if (ratingsSection.r()){
            return true;
        }
        if (photosSection.r()){
            return true;
        }
        return false;
    }

    @Override
    public final void F() {
        synchronized (this){
            dirtyFlags = 0x20;
        }
        shadowView.F();
        servicesSection.F();
        eventsSection.F();
        ratingsSection.F();
        photosSection.F();
        J();
    }

    @Override
    public final boolean M(Object localFieldObject) {
        return true;
    }

    @Override
    public final void K(androidx.lifecycle.r_2 lifecycleOwner) {
        super.K(lifecycleOwner);
        shadowView.K(lifecycleOwner);
        servicesSection.K(lifecycleOwner);
        eventsSection.K(lifecycleOwner);
        ratingsSection.K(lifecycleOwner);
        photosSection.K(lifecycleOwner);
    }
}
