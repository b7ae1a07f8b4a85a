/*
 * Edits the description and phone number kept in the info object of UrlStorage.instance. onCreate
 * inflates the layout and checks four required views in order. It wraps them in a
 * LinearLayoutBinding, pre-fills both EditTexts from the stored info, sets the row title and
 * attaches click listeners to the content row's accept and cancel buttons. onPause hides the soft
 * keyboard using a field from the binding, and onDestroy clears the binding.
 */
package com.zendanex.itraffic.ui.activities.events;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.map.ui.BaseActivity;
import ui.helpers.ViewHelper;
import app.clicks.DirectionClickListener;
import app.clicks.ReportClickListener;
import com.zendanex.itraffic.R;
import app.databinding2.LinearLayoutBinding;
import rows.ContentRowBinding;
import storage.UrlStorage;

public class EventAddEditDetailsSubActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public LinearLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558445, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Id of the first required view that is missing from the layout
        int missingId = 2131362158;
        View contentRowView = ViewHelper.findChildViewById(2131362158, view);
        if (contentRowView != null) {
            ContentRowBinding row = ContentRowBinding.bind(contentRowView);
            // missingId moves forward before each lookup, so a fall-through names the first absent
            // view. For example, if the phone field is missing, missingId is already 2131362966
            // when the exception is built.
            missingId = 2131362198;
            EditText descriptionText = (EditText) ViewHelper.findChildViewById(2131362198, view);
            if (descriptionText != null) {
                missingId = 2131362966;
                EditText phoneText = (EditText) ViewHelper.findChildViewById(2131362966, view);
                if (phoneText != null) {
                    missingId = 2131363400;
                    // This view is only checked for presence and is not kept in the binding.
                    if ((LinearLayout) ViewHelper.findChildViewById(2131363400, view) != null) {
                        LinearLayoutBinding newBinding = new LinearLayoutBinding();
                        newBinding.rootView = layout;
                        newBinding.contentRow = row;
                        // The binding's field names do not match their contents. footerRow holds
                        // the description EditText and iconView holds the phone EditText, and the
                        // lines below and onPause depend on this mapping.
                        newBinding.footerRow = descriptionText;
                        newBinding.iconView = phoneText;
                        binding = newBinding;

                        setContentView(layout);

                        ContentRowBinding contentRowBinding = (ContentRowBinding) binding.contentRow;

                        ((TextView) contentRowBinding.title).setText(R.string.hint_details);
                        // storage.info is used directly, so it must be set before this activity is
                        // created or the getter calls throw.
                        UrlStorage storage = UrlStorage.instance;
                        ((EditText) binding.iconView).setText(storage.info.getPhoneNumber());
                        ((EditText) binding.footerRow).setText(storage.info.getDescription());

                        ((TextView) contentRowBinding.acceptButton).setOnClickListener(new ReportClickListener(this, 1));
                        ((TextView) contentRowBinding.cancelButton).setOnClickListener(new DirectionClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // Any failed lookup in the chain above ends here with a NullPointerException naming that
        // view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field releases the view tree once the activity is gone.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden through the phone field's window token. binding is still set here
        // because onPause always runs before onDestroy.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText) binding.iconView).getWindowToken(), 0);
    }
}
