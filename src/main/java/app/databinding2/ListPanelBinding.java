package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;

    public final RecyclerView           listView;

    public final SearchBoxLayoutBinding toolbarInclude;

    /**
     * Parameters take toolbarInclude before listView.
     */
    public ListPanelBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude,
            final RecyclerView listView
    ) {
        // 1 matches the one included binding held here.
        super(bindingComponent, view, 1);
        this.toolbarInclude = toolbarInclude;
        this.listView = listView;
    }
}
