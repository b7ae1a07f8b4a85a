/*
 * Google sign-in dialog for an events option: it builds its view binding by hand, reads the
 * requested option and an optional category from its arguments, and wires the sign-in views to the
 * click listener. Its UI switches between two states, status text plus button (dismissLoading) and
 * a progress bar (showLoading). showSignedOutMessage enters the progress state, and 2000 ms later
 * EventOptionsRunnable closes the dialog and opens the screen for the option. The binding exists
 * from onCreateView to onDestroyView, and only dismissLoading checks for it being gone.
 */
package app.navigation2;

import app.events.listeners.DialogAndWizardClickListener;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import app.databinding2.EventOptionsBinding;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.zendanex.itraffic.constants.MyEventsOption;

public class EventOptionsDialog extends BaseGoogleSignInFragment {
    /**
     * Argument key for the MyEventsOption, read with getSerializable; when it is absent the option
     * is null and EventOptionsRunnable opens no screen.
     */
    public static final String KEY_OPTION = "MY_EVENT_OPTION";
    /**
     * Argument key for an int category; -1 or no value means none.
     */
    public static final String KEY_CATEGORY = "EVENT_CATEGORY";

    public EventOptionsBinding binding;

    public MyEventsOption option;

    /**
     * Null when no category was passed; otherwise forwarded to the event editor as EVENT_CATEGORY.
     */
    public Integer category;

    public EventOptionsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558606, container, false);
        // Tracks the id of the first required view that could not be found
        int missingId = 2131362118;
        RelativeLayout signInContainer = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362118);
        if (signInContainer != null) {
            missingId = 2131362690;
            SignInButton signInButton = (SignInButton) ViewBindings.findChildViewById(view, 2131362690);
            if (signInButton != null) {
                missingId = 2131362691;
                TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131362691);
                if (statusText != null) {
                    missingId = 2131362693;
                    // This button only has to exist; it is not kept in the binding.
                    if ((Button) ViewBindings.findChildViewById(view, 2131362693) != null) {
                        missingId = 2131362993;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362993);
                        if (progressBar != null) {
                            RelativeLayout rootLayout = (RelativeLayout) view;
                            this.binding = new EventOptionsBinding(rootLayout, signInContainer, signInButton, statusText, progressBar);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; for example, when only the progress bar is
        // absent, missingId holds the progress bar's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 95% of the screen width, truncated, so 1080 px gives 1026 px; the height is a
        // fixed 220 dp converted to pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) AppUtils.dpToPx(getActivity(), 220);
        requireDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        option = (MyEventsOption) getArguments().getSerializable(KEY_OPTION);
        int category = getArguments().getInt(KEY_CATEGORY, -1);
        // Maps the -1 default back to null, so later code tests for null rather than a sentinel.
        this.category = (category == -1) ? null : category;
        // The sign-in container and its Google button (which takes the taps on it) start the sign-in.
        this.binding.signInContainer.setOnClickListener(new DialogAndWizardClickListener(2, this));
        this.binding.signInButton.setOnClickListener(new DialogAndWizardClickListener(2, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the window gets any content, which is why it comes
        // straight after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void dismissLoading() {
        // The delayed call from showSignedOutMessage can arrive after onDestroyView.
        if (this.binding == null) {
            return;
        }
        this.binding.statusText.setVisibility(View.VISIBLE);
        this.binding.signInButton.setVisibility(View.VISIBLE);
        this.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSignedOutMessage() {
        showLoading();
        // The Handler uses the calling thread's Looper; the progress bar stays visible until the
        // runnable runs.
        new Handler().postDelayed(new EventOptionsRunnable(this), 2000);
    }

    @Override
    public void showErrorDialog(int statusMsgId) {
        // Needs the view and an attached activity; the message text is shown in red.
        this.binding.statusText.setText(getActivity().getString(statusMsgId));
        this.binding.statusText.setTextColor(Color.RED);
    }

    @Override
    public void showLoading() {
        this.binding.statusText.setVisibility(View.GONE);
        this.binding.signInButton.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
