package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView           bottomList;

    public final RecyclerView           topList;

    /**
     * topList is the first parameter although bottomList is declared first. 0 is passed up.
     */
    public DualListBinding(
            final Object bindingComponent,
            final View view,
            final RecyclerView topList,
            final RecyclerView bottomList
    ) {
        super(bindingComponent, view, 0);
        this.topList = topList;
        this.bottomList = bottomList;
    }
}
