/*
 * Uses one field in two roles. As the dialog's positive-button handler, it casts the field to
 * NavigationErrorHandler and has its map fragment request a route again. As a Gson
 * ObjectConstructor, it casts the same field to a Class to allocate.
 */
package navigationerror;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import app.navigation.preview.NavigationMapFragment;
import app.tasks.NavigationSessionManager;

public final class ResetCallback implements MaterialDialog.SingleButtonCallback, ObjectConstructor {

    public final Object maybeInstance;

    public ResetCallback(Object instance) {
        maybeInstance = instance;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The cast holds when the field is the handler passed in by buildErrorDialog, and that
        // handler's fragment must still be set.
        NavigationErrorHandler strategy = (NavigationErrorHandler) maybeInstance;
        NavigationMapFragment fragment = strategy.fragment;
        NavigationSessionManager mgr = NavigationSessionManager.getInstance(fragment.requireContext().getApplicationContext());
        // stop2 runs on the session manager before the fragment is asked for a new route.
        mgr.stop2();
        fragment.requestRoute();
    }

    @Override
    public Object construct() {
        // Builds an instance without running a constructor, as Gson does for classes that have none.
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class<?>) maybeInstance);
        } catch (Exception e) {
            // Any allocator failure is rethrown unchecked, with the field's value in the message.
            throw new RuntimeException("Unable to create instance of " + maybeInstance, e);
        }
    }
}
