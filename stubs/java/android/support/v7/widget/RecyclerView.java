// Stands in for the pre-AndroidX support library's RecyclerView (not served on Maven Central),
// which material-dialogs 0.9.x names in its list members; the AndroidX RecyclerView does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder>
            extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
    }

    public abstract static class LayoutManager extends androidx.recyclerview.widget.RecyclerView.LayoutManager {
    }
}
