package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import M1.g_2;

public abstract class ImagePagerBinding extends g_2 {

    public final ImageView firstImage;

    public final ViewPager pager;

    public final ImageView secondImage;

    public final ImageView thirdImage;
    /**
     * The three ImageViews come before pager and share a type, so swapping them still compiles.
     */
    public ImagePagerBinding(Object _bindingComponent, View _root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ViewPager pager) {
        super(_root, 0, _bindingComponent);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.pager = pager;
    }

}
