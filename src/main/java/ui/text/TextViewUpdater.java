/*
 * Skips redundant TextView.setText calls by comparing the new text with what the view shows.
 */
package ui.text;

import android.text.Spanned;
import android.widget.TextView;

public final class TextViewUpdater {

    /** Calls setText only when the new text differs from the current one. */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        CharSequence charSequence = view.getText();
        // The same reference, or null against empty current text, counts as unchanged.
        if (text != charSequence && (text != null || charSequence.length() != 0)) {
            // Spanned text is compared with equals, so a difference in spans alone forces an
            // update. Plain text is compared character by character, so "abc" against a shown
            // "abc" returns early.
            if (text instanceof Spanned) {
                if (text.equals(charSequence)) {
                    return;
                }
            } else if ((text == null) == (charSequence == null)) {
                if (text == null) {
                    return;
                }
                int length = text.length();
                // A difference in length skips the loop and goes straight to setText.
                if (length == charSequence.length()) {
                    int i = 0;
                    while (i < length && text.charAt(i) == charSequence.charAt(i)) {
                        i++;
                    }
                    if (i >= length) {
                        return;
                    }
                }
            }
            view.setText(text);
        }
    }
}
