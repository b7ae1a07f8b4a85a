/*
 * Holds the search bar's root RelativeLayout, icon, progress spinner and text field as final
 * fields fixed by the constructor. Apart from the progress spinner, it matches the home search bar
 * binding, and getRoot returns the root layout.
 */
package includes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the events search bar: its icon, progress spinner and text field. */
public final class SearchBarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView searchIcon;
    public final ProgressBar progress;
    public final EditText searchInput;

    /**
     * The views are stored exactly as passed; none is checked for null here.
     */
    public SearchBarBinding(RelativeLayout rootView, ImageView searchIcon, ProgressBar progress, EditText searchInput) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.progress = progress;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
