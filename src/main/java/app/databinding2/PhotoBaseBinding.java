/*
 * Abstract binding base that holds a plain image view and a zoomable PhotoView. The constructor
 * stores both and reserves no local field slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoBaseBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final PhotoView photoView;

	public PhotoBaseBinding(Object bindingComponent, @NonNull View view, @NonNull ImageView imageView, @NonNull PhotoView photoView)
	{
		super(bindingComponent, view, 0);
		this.imageView = imageView;
		this.photoView = photoView;
	}
}
