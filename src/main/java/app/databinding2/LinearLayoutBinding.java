/*
 * View binding with four untyped, writable view references; getRoot casts rootView, so any value
 * that is not a LinearLayout throws ClassCastException.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBinding implements androidx.viewbinding.ViewBinding {
  public Object rootView;

  public Object contentRow;

  public Object footerRow;

  public Object iconView;

  @Override
  public View getRoot() {
    return (LinearLayout) rootView;
  }

  }
