// Stand-in for the ChocoBar snackbar library (com.pd.chocobar), which is not served: a builder
// that makes a material Snackbar with the given text, colours and icon, and the title as its action.
package com.pd.chocobar;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public final class ChocoBar {
    private ChocoBar() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public View view;
        public int backgroundColor;
        public int textColor;
        public int actionTextColor;
        public String title;
        public int icon;
        public String text;
        public int duration;
        public View.OnClickListener actionClickListener;

        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(view, text == null ? "" : text, duration);
            snackbar.setBackgroundTint(backgroundColor);
            snackbar.setTextColor(textColor);
            snackbar.setActionTextColor(actionTextColor);
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null && icon != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            // The title is the action's word, a button that the action's listener serves.
            snackbar.setAction(title, actionClickListener);
            return snackbar;
        }
    }
}
