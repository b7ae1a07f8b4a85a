/*
 * Abstract binding for a card with an icon, a title, a list and a subtitle. It stores the four
 * views as final fields and registers no local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListCardBaseBinding extends androidx.databinding.ViewDataBinding  {
    public final ImageView icon;
    public final TextView title;
    public final ListView list;
    public final TextView subtitle;

    public ListCardBaseBinding(Object component, View root, ImageView icon, TextView title, ListView list, TextView subtitle) {
        super(component, root, 0);
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
    }
}
