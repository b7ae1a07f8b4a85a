/*
 * Base search screen that inflates a fixed layout, sets a hint on its search field and, on submit,
 * starts whatever Intent a subclass builds. The field and action button IDs are reported through
 * the two ID getters.
 */
package ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment;

public abstract class DestinationSearchBaseFragment extends AbstractDestinationSearchFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558635, container, false);
        String hint = getHintText();
        ((EditText) view.findViewById(2131363104)).setHint(hint);
        return view;
    }

    /**
     * Subclasses may override this to change the hint on the search field.
     */
    public String getHintText() {
        return this.getString(2131952712);
    }

    @Override
    public final int getActionButtonId() {
        return 2131361970;
    }

    @Override
    public final int getSearchEditTextId() {
        // Must match the view ID that onCreateView sets the hint on.
        return 2131363104;
    }

    @Override
    public final void onSearchSubmitted(final String s) {
        // The submitted text is ignored, so navigation depends only on createNextIntent.
        this.startActivity(this.createNextIntent());
    }

    public abstract Intent createNextIntent();
}
