/*
 * Holds three images and a ViewPager, and leaves the rebinding logic to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePagerBinding extends ViewDataBinding {

    public final ImageView firstImage;

    public final ViewPager pager;

    public final ImageView secondImage;

    public final ImageView thirdImage;
    public ImagePagerBinding(Object _bindingComponent, View _root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ViewPager pager) {
        // No observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.pager = pager;
    }

}
