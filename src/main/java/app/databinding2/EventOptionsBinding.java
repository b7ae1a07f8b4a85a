/*
 * Plain holder: the constructor stores five view references and getRoot returns rootLayout. The
 * class does no lookup or inflation itself, so whoever builds it must pass views from the same
 * inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.SignInButton;

/**
 * The event options dialog's views: the sign-in row and its button, the status text and the
 * progress bar shown while signing in.
 */
public final class EventOptionsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout signInContainer;
    @NonNull
    public final SignInButton signInButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * rootLayout and signInContainer share the type RelativeLayout, so swapping them still
     * compiles.
     */
    public EventOptionsBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout signInContainer,
            @NonNull SignInButton signInButton, @NonNull TextView statusText, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.signInContainer = signInContainer;
        this.signInButton = signInButton;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
