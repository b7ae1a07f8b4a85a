/*
 * View binding for the fragment_map_settings_dialog layout. inflate builds the view tree and
 * passes it to bind, which looks up each child by id and hands every view to the constructor. bind
 * casts the root, so the layout's root must be a LinearLayout. The constructor takes its views in
 * a different order from the field declarations, and bind follows the constructor's order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.itraffic.R;

/**
 * Views of fragment_map_settings_dialog, the map settings sheet: the map-type row (footer) with
 * its default and satellite cards, the divider, the layers title and the layers grid.
 */
public class FeedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final LinearLayout layoutDefault;
    @NonNull
    public final ImageView ivDefault;
    @NonNull
    public final TextView tvDefault;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView ivSatellite;
    @NonNull
    public final TextView tvSatellite;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView list;

    public FeedLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDefault,
            @NonNull ImageView ivDefault, @NonNull ImageView ivSatellite, @NonNull TextView title,
            @NonNull LinearLayout footer, @NonNull RecyclerView list, @NonNull LinearLayout header,
            @NonNull View divider, @NonNull TextView tvDefault, @NonNull TextView tvSatellite) {
        this.rootView = rootView;
        this.layoutDefault = layoutDefault;
        this.ivDefault = ivDefault;
        this.ivSatellite = ivSatellite;
        this.title = title;
        this.footer = footer;
        this.list = list;
        this.header = header;
        this.divider = divider;
        this.tvDefault = tvDefault;
        this.tvSatellite = tvSatellite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same view bind received as root.
        return rootView;
    }

    @NonNull
    public static FeedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses parent for the layout params, and a null parent just
        // leaves them unset.
        View root = inflater.inflate(R.layout.fragment_map_settings_dialog, parent, false);
        // Adding by hand keeps root as the layout's own root; inflating with attach true would
        // return the parent instead.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Every view must be in the layout; a missing one throws naming its id. */
    @NonNull
    public static FeedLayoutBinding bind(@NonNull View root) {
        // Arguments follow the constructor's parameter order: layoutDefault, ivDefault,
        // ivSatellite, title, footer, list, header, divider, tvDefault, tvSatellite.
        return new FeedLayoutBinding((LinearLayout) root,
                find(root, R.id.layoutDefault), find(root, R.id.ivDefault), find(root, R.id.ivSatellite),
                find(root, R.id.title), find(root, R.id.footer), find(root, R.id.list),
                find(root, R.id.header), find(root, R.id.divider), find(root, R.id.tvDefault),
                find(root, R.id.tvSatellite));
    }

    /**
     * T is inferred from each constructor parameter, so a view of another type than that parameter
     * fails with ClassCastException in bind.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the id's full package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
