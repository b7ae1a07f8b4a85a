package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.DataBindingBase;

/**
 * Base that holds a recycler, two relative layouts and a linear layout. It has no nested bindings.
 */
public abstract class RecyclerRelativeBinding extends DataBindingBase {
    public final RelativeLayout relativeLayout;
    public final RecyclerView recycler;
    public final LinearLayout linearLayout;
    public final RelativeLayout bottomLayout;

    /**
     * The recycler comes first, and the second RelativeLayout argument becomes bottomLayout.
     */
    public RecyclerRelativeBinding(Object obj, View view, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2) {
        super(view, 0, obj);
        this.recycler = recyclerView;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.bottomLayout = relativeLayout2;
    }
}
