/*
 * Abstract binding for list_content holding its RecyclerView and the action bar include's binding;
 * inflate() leaves construction to DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;

public abstract class ListContentBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;

    public final RecyclerView           listView;

    public final SearchBoxLayoutBinding toolbarInclude;

    public ListContentBinding(
            final Object bindingComponent,
            final View view,
            final SearchBoxLayoutBinding toolbarInclude,
            final RecyclerView listView
    ) {
        // One observable local field is reserved in the base class.
        super(bindingComponent, view, 1);
        this.toolbarInclude = toolbarInclude;
        this.listView = listView;
    }

    /** Inflates list_content; the binder mapper builds the binding for it. */
    public static ListContentBinding inflate(LayoutInflater inflater) {
        // No parent, no attaching and no binding component, so the root gets default layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.list_content, null, false, null);
    }
}
