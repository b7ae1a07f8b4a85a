/*
 * Plain ViewBinding holding a LinearLayout root, a RecyclerView and a search box binding, with no
 * data binding or rebind logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerContainerBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout          rootView;
    public final RecyclerView           recyclerView;
    public final SearchBoxLayoutBinding         actionBarBinding;
    public RecyclerContainerBinding(
        final LinearLayout rootView,
        final RecyclerView recyclerView,
        final SearchBoxLayoutBinding actionBarBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.actionBarBinding = actionBarBinding;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout given to the constructor, so the root is fixed once the binding
        // is built.
        return rootView;
    }
}
