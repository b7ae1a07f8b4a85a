package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds a recycler, two relative layouts and a linear layout. It has no nested bindings.
 */
public abstract class RecyclerRelativeBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;
    public final RecyclerView recycler;
    public final LinearLayout linearLayout;
    public final RelativeLayout bottomLayout;

    /**
     * The recycler comes first, and the second RelativeLayout argument becomes bottomLayout.
     */
    public RecyclerRelativeBinding(Object obj, View view, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2) {
        super(obj, view, 0);
        this.recycler = recyclerView;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.bottomLayout = relativeLayout2;
    }
}
