/*
 * Abstract binding that stores one bound object, either a nested ContentGroupBinding or a Button.
 * The nested form declares one observed local field to the base class, and the button form
 * declares none.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

public abstract class ButtonBinding extends androidx.databinding.ViewDataBinding {
  public final Object boundView;

  public ButtonBinding(Object _bindingComponent, View _root, ContentGroupBinding boundView) {
    super(_bindingComponent, _root, 1);
    this.boundView = boundView;
  }

  public ButtonBinding(Object _bindingComponent, View _root, Button boundView) {
    super(_bindingComponent, _root, 0);
    this.boundView = boundView;
  }
}
