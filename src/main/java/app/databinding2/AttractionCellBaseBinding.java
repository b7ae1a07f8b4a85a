/*
 * Holds one included ContentGroupBinding for a layout and registers a single local field with the
 * data-binding base class.
 */
package app.databinding2;

import android.view.View;

public abstract class AttractionCellBaseBinding extends androidx.databinding.ViewDataBinding  {
    public static final int DEFAULT_VALUE;
    public final ContentGroupBinding cardContent;
    /** The included attraction cell under the name the attraction grid reads. */
    public final ContentGroupBinding attractionCell;

    static {
        DEFAULT_VALUE = 0;
    }

    public AttractionCellBaseBinding(Object component, View root, ContentGroupBinding cardContent) {
        super(component, root, 1);
        this.cardContent = cardContent;
        // Both names point at the same binding object, so either one reaches the same included
        // views.
        this.attractionCell = cardContent;
    }
}
