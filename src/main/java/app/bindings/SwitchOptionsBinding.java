/*
 * Holds the root layout and both option labels of the switch layout. bind looks up the two
 * children by id and throws when either is absent, and getRoot returns the root.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.itraffic.R;

/**
 * A two-option switch: two text views side by side under a LinearLayout.
 */
public final class SwitchOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstOption;
    public final TextView secondOption;

    public SwitchOptionsBinding(LinearLayout rootView, TextView firstOption, TextView secondOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    /** The first child missing is named in the NullPointerException. */
    public static SwitchOptionsBinding bind(View root) {
        int id = R.id.switch_first_option;
        TextView firstOption = ViewBindings.findChildViewById(root, id);
        if (firstOption != null) {
            id = R.id.switch_second_option;
            TextView secondOption = ViewBindings.findChildViewById(root, id);
            if (secondOption != null) {
                // The cast throws ClassCastException if the bound root is not a LinearLayout.
                return new SwitchOptionsBinding((LinearLayout) root, firstOption, secondOption);
            }
        }
        // Reached when either lookup returned null; the second child is never searched once the
        // first is missing.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
