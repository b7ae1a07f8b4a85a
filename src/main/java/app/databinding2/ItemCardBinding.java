/*
 * View binding for item_card. inflate builds the layout, bind finds four child views, and the
 * constructor stores them, using the root CardView as both rootView and cardView. Lookups go
 * through find, which throws instead of returning null, so a binding made by bind has no null
 * fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.itraffic.R;

/** Views of item_card: a card with a coloured divider and title, detail and subtitle texts. */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView subtitleView;

    public ItemCardBinding(@NonNull CardView rootView, @NonNull View divider, @NonNull TextView titleView,
            @NonNull TextView detailView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        // cardView and getRoot() return the same object.
        this.cardView = rootView;
        this.divider = divider;
        this.titleView = titleView;
        this.detailView = detailView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent still supplies layout params. The view
        // is added by hand only when a parent exists.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View root) {
        return new ItemCardBinding((CardView) root, find(root, R.id.divider), find(root, R.id.titleView),
                find(root, R.id.detailView), find(root, R.id.subtitleView));
    }

    private static <T extends View> T find(View root, int id) {
        // findChildViewById searches the root's children, so an id set on the root itself is not
        // found.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
