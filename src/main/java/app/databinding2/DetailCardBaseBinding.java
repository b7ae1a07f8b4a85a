package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DetailCardBaseBinding extends androidx.databinding.ViewDataBinding  {
    /**
     * Assigned in a static block, so it is not a compile-time constant. Other classes read the
     * field at run time.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView icon1;
    public final TextView title1;
    public final TextView subtitle1;
    public final ImageView icon2;
    public final TextView title2;
    public final ImageView icon3;
    public final TextView subtitle2;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailCardBaseBinding(Object component, View root, ImageView icon1, TextView title1, TextView subtitle1, ImageView icon2, TextView title2, ImageView icon3, TextView subtitle2) {
        // Passes 0. All seven fields are plain views.
        super(component, root, 0);
        this.icon1 = icon1;
        this.title1 = title1;
        this.subtitle1 = subtitle1;
        this.icon2 = icon2;
        this.title2 = title2;
        this.icon3 = icon3;
        this.subtitle2 = subtitle2;
    }
}
