/*
 * Holds an icon and a RecyclerView as final fields, assigned by position with the ImageView first;
 * 0 is the local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final ImageView icon;

    public ImageRecyclerBinding(Object obj, View view, ImageView imageView, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.icon = imageView;
        this.recycler = recyclerView;
    }
}
