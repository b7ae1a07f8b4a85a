package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds an icon, a container and an avatar image. It has no nested bindings and passes 0
 * to super.
 */
public abstract class HeaderImageBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout container;
    public final ImageView avatar;

    public HeaderImageBinding(Object obj, View view, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2) {
        super(obj, view, 0);
        this.icon = imageView;
        this.container = relativeLayout;
        this.avatar = imageView2;
    }
}
