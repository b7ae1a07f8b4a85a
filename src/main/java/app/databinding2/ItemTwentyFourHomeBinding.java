/*
 * Data binding for one 24/7 category cell. setCategory and setHeaderData each store a value, set
 * bit 1 or bit 2 of dirtyFlags and ask for a rebind; invalidateAll sets both bits. executeBindings
 * then clears the flags and copies the stored category and callbacks into the title, the icon and
 * the click listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory;

import app.twentyfour.TwentyFourCategoryCallbacks;

/**
 * Binds one cell of the 24/7 category grid (item_twenty_four_home): the category's name and icon,
 * and a tap on the card hands the category to the grid's callbacks.
 */
public final class ItemTwentyFourHomeBinding extends ItemCategoryBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iconView, 1);
        viewIds.put(R.id.titleView, 2);
    }

    private long dirtyFlags;

    public ItemTwentyFourHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root card at 0 and the ids in viewIds at 1 and 2, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ItemTwentyFourHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (CardView) views[0], (ImageView) views[1], (TextView) views[2]);
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCategory(TwentyFourCategory category) {
        mCategory = category;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setHeaderData(TwentyFourCategoryCallbacks headerData) {
        mHeaderData = headerData;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 3;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false reports every variable id as unknown; values arrive only through the typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the fields are read, so a setter that runs during this
            // rebind sets its bit again and is picked up by the next rebind.
            dirtyFlags = 0;
        }
        final TwentyFourCategory category = mCategory;
        final TwentyFourCategoryCallbacks callbacks = mHeaderData;
        // With no category, the views keep whatever they showed before, including an earlier click
        // listener.
        if (category == null) {
            return;
        }
        titleView.setText(category.getName());
        if (category.getIcon() != null && !category.getIcon().isEmpty()) {
            Picasso.get().load(category.getIcon()).into(iconView);
        } else {
            // Cancelling stops an earlier load into this view from filling it after the image is
            // cleared.
            Picasso.get().cancelRequest(iconView);
            iconView.setImageDrawable(null);
        }
        // Example: with callbacks set and category A, a tap passes A to the callbacks' category
        // handler. With no callbacks, the listener is removed.
        cardView.setOnClickListener(callbacks == null ? null
                : v -> callbacks.getOnCategoryClick().invoke(category));
    }
}
