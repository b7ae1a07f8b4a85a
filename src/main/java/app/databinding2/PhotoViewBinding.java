/*
 * View binding that holds a linear-layout root, a nested header binding and a photo view, and
 * returns the root from getRoot.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;


public final class PhotoViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A data binding held inside a view binding; nothing here schedules or runs its bindings.
   */
  @NonNull
  public final SearchBoxLayoutBinding headerBinding;

  @NonNull
  public final PhotoView photoView;

  public PhotoViewBinding(@NonNull LinearLayout rootView, @NonNull SearchBoxLayoutBinding headerBinding,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.photoView = photoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  }
