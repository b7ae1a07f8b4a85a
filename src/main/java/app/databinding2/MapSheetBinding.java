/*
 * Abstract binding that holds five child bindings for a sheet's sections: four
 * SheetHolderBaseBinding sections and one SheetItemBinding. It only stores them, and subclasses
 * decide how each is bound.
 */
package app.databinding2;

import android.view.View;

public abstract class MapSheetBinding extends androidx.databinding.ViewDataBinding  {
    public final SheetHolderBaseBinding eventsSection;
    public final SheetItemBinding shadowView;
    public final SheetHolderBaseBinding servicesSection;
    public final SheetHolderBaseBinding ratingsSection;
    public final SheetHolderBaseBinding photosSection;

    public MapSheetBinding(Object component, View root, SheetHolderBaseBinding eventsSection, SheetItemBinding shadowView, SheetHolderBaseBinding servicesSection, SheetHolderBaseBinding ratingsSection, SheetHolderBaseBinding photosSection) {
        // Passes 5, one per child binding field. MapSheetBindingImpl's invalidateAll() sets 0x20, which is 1
        // << 5.
        super(component, root, 5);
        // Each child must be non-null, because MapSheetBindingImpl calls methods on all five
        // without checks.
        this.eventsSection = eventsSection;
        this.shadowView = shadowView;
        this.servicesSection = servicesSection;
        this.ratingsSection = ratingsSection;
        this.photosSection = photosSection;
    }
}
