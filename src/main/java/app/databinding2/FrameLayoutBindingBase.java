/*
 * Typed access to the views of the frame_layout layout: bind() looks up thirteen views by id under
 * an inflated root and keeps them in public final fields. inflate() inflates the layout and then
 * calls bind(), adding the root to a parent itself when asked. The object bind() returns is an
 * anonymous subclass whose binding methods do nothing, so it never has pending bindings and never
 * rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public static final int includeIndex;

    static {
        includeIndex = 0;
    }

    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final TextView badgeText;
    public final FrameLayout contentFrame;
    public final LinearLayout contentLayout;
    public final View divider;
    public final FrameLayout frameLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final TextView footerText;
    public final View separator;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Each argument is stored unchanged in its matching field; bind() passes the looked-up views
     * in exactly this parameter order, so a change to the order here must be made there too.
     */
    public FrameLayoutBindingBase(Object _bindingComponent, View _root, FrameLayout frameLayout,
                                  ImageView iconImage, TextView titleText, View divider,
                                  FrameLayout contentFrame, LinearLayout contentLayout, TextView subtitleText,
                                  View separator, ImageView badgeImage, TextView badgeText,
                                  ConstraintLayout footerLayout, ImageView arrowImage, TextView footerText) {
        // Passing 0 registers no observable local fields, so no data change can mark this binding
        // dirty.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.footerLayout = footerLayout;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }

    /** Inflates frame_layout and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static FrameLayoutBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root view gets no layout parameters
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FrameLayoutBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply the root's layout parameters
        // without attaching it, and makes inflate return the layout's own root, which bind()
        // needs; attaching is done separately below.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.frame_layout, parent, false);
        // A true attachToParent with a null parent is ignored rather than failing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated frame_layout; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static FrameLayoutBindingBase bind(@androidx.annotation.NonNull android.view.View root) {
        // The anonymous subclass completes the abstract binding with empty methods; a new object
        // is built on each call and holds a null binding component.
        return new FrameLayoutBindingBase(
                null,
                root,
                (FrameLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.frameLayout),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.iconImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.divider),
                (FrameLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.contentFrame),
                (LinearLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.contentLayout),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleText),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.separator),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badgeImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badgeText),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.footerLayout),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.arrowImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.footerText)) {
            @Override
            protected void executeBindings() {
            }

            // Empty, so no rebind is ever requested for this object.
            @Override
            public void invalidateAll() {
            }

            // Always false, since nothing is ever marked dirty.
            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            // Rejects every variable id, as this binding has no variables.
            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
