/*
 * A BaseViewModel over Object that adds nothing; it only hands the Application to super.
 */
package app.viewmodel;

import android.app.Application;

import app.mvvm.BaseViewModel;

public final class ApplicationViewModel extends BaseViewModel<Object> {
    public ApplicationViewModel(Application app) {
        super(app);
    }
}
