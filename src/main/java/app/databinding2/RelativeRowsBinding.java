package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds three rows, each with its own image, plus a footer. It has no nested bindings.
 */
public abstract class RelativeRowsBinding extends ViewDataBinding {
    public final RelativeLayout firstRow;
    public final ImageView firstImage;
    public final RelativeLayout secondRow;
    public final ImageView secondImage;
    public final RelativeLayout thirdRow;
    public final ImageView thirdImage;
    public final LinearLayout footer;

    /**
     * Parameter order is three rows, then three images, then the footer. This differs from the
     * field order, so callers must follow it.
     */
    public RelativeRowsBinding(Object obj, View view, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.firstRow = relativeLayout;
        this.secondRow = relativeLayout2;
        this.thirdRow = relativeLayout3;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.footer = linearLayout;
    }
}
