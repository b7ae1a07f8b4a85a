// Stand-in for the ChocoBar snackbar library (com.pd.chocobar), which is not served: a builder
// that makes a material Snackbar with the given texts, colours, icon and click listener.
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
            String shown = title == null ? (text == null ? "" : text) : (text == null ? title : title + "\n" + text);
            Snackbar snackbar = Snackbar.make(view, shown, duration);
            snackbar.setBackgroundTint(backgroundColor);
            snackbar.setTextColor(textColor);
            snackbar.setActionTextColor(actionTextColor);
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null && icon != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            if (actionClickListener != null) {
                snackbar.getView().setOnClickListener(actionClickListener);
            }
            return snackbar;
        }
    }
}
