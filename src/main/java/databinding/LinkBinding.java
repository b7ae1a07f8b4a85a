package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import rows.ContentRowBinding;

/** View binding of the event link screen: its title/accept/cancel row and the URL field. */
public final class LinkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ContentRowBinding contentRow;
    public final EditText urlView;

    public LinkBinding(LinearLayout rootView, ContentRowBinding contentRow, EditText urlView) {
        this.rootView = rootView;
        this.contentRow = contentRow;
        this.urlView = urlView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
