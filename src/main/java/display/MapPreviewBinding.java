package display;

import android.view.View;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the event map preview: the root layout, the same layout as the card container,
 * and the preview image.
 */
public final class MapPreviewBinding implements ViewBinding {

    public final PercentRelativeLayout rootView;

    public final PercentRelativeLayout container;

    public final ImageView imageView;

    public MapPreviewBinding(PercentRelativeLayout rootView, PercentRelativeLayout container, ImageView imageView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
