/*
 * Holds the main screen's views in final fields, each passed in once through the constructor: the
 * root layout, the bottom navigation with its background image, a personalization icon, a splash
 * container and a spacer view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;
  public final BottomNavigationView mainNavigation;
  public final ImageView navigationBackground;
  public final ImageView iconPersonalization;
  public final ConstraintLayout splashContainer;
  public final View navigationBarSpacer;

  public MainActivityBinding(ConstraintLayout rootView, BottomNavigationView mainNavigation,
      ImageView navigationBackground, ImageView iconPersonalization, ConstraintLayout splashContainer,
      View navigationBarSpacer) {
    this.rootView = rootView;
    this.mainNavigation = mainNavigation;
    this.navigationBackground = navigationBackground;
    this.iconPersonalization = iconPersonalization;
    this.splashContainer = splashContainer;
    this.navigationBarSpacer = navigationBarSpacer;
  }

  @Override
  public final View getRoot() {
    // Returns the same layout the constructor received as rootView, not a view looked up again.
    return this.rootView;
  }
}
