/*
 * Binds a RelativeLayout root with one image child and one text child using plain view binding,
 * without ViewDataBinding's flags. bind looks both children up by id and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeImageTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public RelativeImageTextBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static RelativeImageTextBinding bind(@NonNull View rootView) {
		// The root must itself be a RelativeLayout; any other view type fails this cast with
		// ClassCastException before any child is searched.
		RelativeLayout root = (RelativeLayout) rootView;
        // Holds the id of the first required child that could not be found.
        int id;
        // Leaving the block sets id: a missing image leaves the image's id, while a found image
        // with a missing text breaks out past that assignment and leaves the text's id.
        missingId: {
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362512);
            if (imageView != null) {
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363323);
                if (textView != null) {
                    return new RelativeImageTextBinding(root, imageView, textView);
                }
                id = 2131363323;
                break missingId;
            }
            id = 2131362512;
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

	@NonNull
	@Override
	public final View getRoot() {
		return root;
	}
}
