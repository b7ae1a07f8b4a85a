package navigationerror;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import app.navigation.preview.NavigationMapFragment;
import app.tasks.NavigationManager2;

public final class ResetCallback implements MaterialDialog.SingleButtonCallback, ObjectConstructor {

    /**
     * The expected type depends on the role used: onClick needs a NavigationErrorHandler and
     * construct needs a Class; anything else throws ClassCastException.
     */
    public final Object maybeInstance;

    public ResetCallback(Object instance) {
        maybeInstance = instance;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        NavigationErrorHandler strategy = (NavigationErrorHandler) maybeInstance;
        NavigationMapFragment fragment = strategy.fragment;
        // Stops the current navigation before requesting a new route; the handler's fragment must
        // still be set.
        NavigationManager2 mgr = NavigationManager2.getInstance(fragment.Z().getApplicationContext());
        mgr.stop2();
        fragment.requestRoute();
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.e((Class) maybeInstance);
    }
}
