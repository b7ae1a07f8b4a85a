/*
 * Holds the icon, avatar and container views of the header_image layout. inflate inflates the
 * layout and hands the root to bind. bind finds the three views by id and returns an anonymous
 * subclass with empty binding methods. ImageRelativeBinding fills the same constructor from
 * mapBindings instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderImageBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout container;
    public final ImageView avatar;

    /**
     * icon and avatar are both ImageView and are assigned by position, icon first, so passing them
     * in the wrong order compiles but swaps the two images.
     */
    public HeaderImageBinding(Object obj, View view, ImageView imageView, RelativeLayout relativeLayout, ImageView avatar) {
        super(obj, view, 0);
        this.icon = imageView;
        this.container = relativeLayout;
        this.avatar = avatar;
    }

    /** Inflates header_image and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static HeaderImageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is returned unattached, without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeaderImageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the inflated root rather than the parent. A
        // given parent still provides layout params, and the next line attaches only if
        // attachToParent is true and a parent exists.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.header_image, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated header_image; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static HeaderImageBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new HeaderImageBinding(
                null,
                root,
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.icon),
                (RelativeLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.container),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.avatar)) {
            // The overrides make the binding inert: nothing is ever pending, executing or
            // invalidating does nothing, and setVariable returns false for every id.
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
