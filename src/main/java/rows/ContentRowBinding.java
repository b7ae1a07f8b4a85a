/*
 * Holds the row's title, accept and cancel views, each found by id under a given root. bind looks
 * them up in that order and builds the binding only when all three exist.
 */
package rows;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.itraffic.R;

/**
 * The header row of the event editor's sub-screens: a title between a cancel and an accept
 * button.
 */
public final class ContentRowBinding implements ViewBinding {
    public final View rootView;
    public final TextView title;
    public final TextView acceptButton;
    public final TextView cancelButton;

    public ContentRowBinding(View rootView, TextView title, TextView acceptButton, TextView cancelButton) {
        this.rootView = rootView;
        this.title = title;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
    }

    /** The first child missing is named in the NullPointerException. */
    public static ContentRowBinding bind(View root) {
        // id is reassigned before each lookup. On failure it therefore holds the id that was not
        // found: with the title present and accept absent, it is content_row_accept.
        int id = R.id.content_row_title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = R.id.content_row_accept;
            TextView accept = ViewBindings.findChildViewById(root, id);
            if (accept != null) {
                id = R.id.content_row_cancel;
                TextView cancel = ViewBindings.findChildViewById(root, id);
                if (cancel != null) {
                    return new ContentRowBinding(root, title, accept, cancel);
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its readable resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        // This is the root passed to bind, the view that contains all three children.
        return rootView;
    }
}
