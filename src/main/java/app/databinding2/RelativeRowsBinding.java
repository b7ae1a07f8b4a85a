/*
 * Holds three rows, each with an image, and a footer as final fields. The constructor takes the
 * three rows first, then the three images, then the footer, all by position, so two rows or two
 * images can be swapped without a compile error. TenItemBinding calls it in this order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRowsBinding extends ViewDataBinding {
    public final RelativeLayout firstRow;
    public final ImageView firstImage;
    public final RelativeLayout secondRow;
    public final ImageView secondImage;
    public final RelativeLayout thirdRow;
    public final ImageView thirdImage;
    public final LinearLayout footer;

    public RelativeRowsBinding(Object obj, View view, RelativeLayout relativeLayout, RelativeLayout secondRow, RelativeLayout thirdRow, ImageView imageView, ImageView secondImage, ImageView thirdImage, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.firstRow = relativeLayout;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstImage = imageView;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.footer = linearLayout;
    }
}
