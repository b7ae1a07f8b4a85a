/*
 * Subclass of BaseViewModel typed with Object; it only forwards the Application to the superclass
 * constructor.
 */
package app.contribute.addpoi;

import android.app.Application;

import app.mvvm.BaseViewModel;

public final class ViewModelFactory extends BaseViewModel<Object> {

    public ViewModelFactory(Application application) {
        super(application);
    }
}
