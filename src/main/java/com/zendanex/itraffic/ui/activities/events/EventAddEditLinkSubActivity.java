/*
 * Edits the link URL kept in the info object of UrlStorage.instance. onCreate inflates the layout,
 * checks three required views in order and builds a LinkBinding from the root, the content row and
 * the URL field. It then fills the field from the stored URL, sets the row title and attaches
 * click listeners to the accept and cancel buttons. onPause hides the keyboard and onDestroy
 * releases the binding.
 */
package com.zendanex.itraffic.ui.activities.events;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.MultiActionClickListener;
import app.map.ui.BaseActivity;
import ui.helpers.ViewHelper;
import app.events.listeners.LinkClickListener;
import com.zendanex.itraffic.R;
import databinding.LinkBinding;
import rows.ContentRowBinding;
import storage.UrlStorage;

public class EventAddEditLinkSubActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public LinkBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558446, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Id of the first required view that is missing from the layout
        int missingId = 2131362155;
        View contentRowView = ViewHelper.findChildViewById(2131362155, view);
        if (contentRowView != null) {
            ContentRowBinding row = ContentRowBinding.bind(contentRowView);
            // missingId is advanced before each lookup, so the exception thrown below names the
            // first view that was not found.
            missingId = 2131362644;
            EditText urlText = (EditText) ViewHelper.findChildViewById(2131362644, view);
            if (urlText != null) {
                missingId = 2131363400;
                // This view is only checked for presence and is not passed to the binding.
                if ((LinearLayout) ViewHelper.findChildViewById(2131363400, view) != null) {
                    binding = new LinkBinding(layout, row, urlText);

                    setContentView(layout);

                    ((TextView) binding.contentRow.title).setText(R.string.hint_link);
                    // UrlStorage.instance.info must already be set, or getUrl is called on null.
                    binding.urlView.setText(UrlStorage.instance.info.getUrl());

                    ((TextView) binding.contentRow.acceptButton).setOnClickListener(new LinkClickListener(0, this));
                    ((TextView) binding.contentRow.cancelButton).setOnClickListener(new MultiActionClickListener(0, this));
                    return;
                }
            }
        }
        // Any view missing from the chain ends here as a NullPointerException with its resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public final void onPause() {
        // The keyboard is then hidden through the URL field's window token. binding is still
        // non-null because onDestroy runs only after onPause.
        super.onPause();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.urlView.getWindowToken(), 0);
    }
}
