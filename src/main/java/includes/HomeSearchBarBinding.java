/*
 * Holds the views of a search bar layout whose root is a RelativeLayout. The icon and the text
 * field are final fields set once in the constructor, and getRoot returns the root layout.
 */
package includes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the events home search bar: its icon and text field. */
public final class HomeSearchBarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView searchIcon;
    public final EditText searchInput;

    public HomeSearchBarBinding(RelativeLayout rootView, ImageView searchIcon, EditText searchInput) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
