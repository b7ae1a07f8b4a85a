package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

/** Looks up the views a binding holds, as Android's generated bindings do. */
public final class BindingViews {
    private BindingViews() {
    }

    /** The view with this id, the root included; a missing view throws naming its id. */
    @NonNull
    public static View find(@NonNull View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
