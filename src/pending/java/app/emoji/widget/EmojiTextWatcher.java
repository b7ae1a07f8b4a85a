/*
 * TextWatcher that runs d_2 processing over text newly inserted into an EditText. When d_2.a().b()
 * returns 1, onTextChanged processes the changed range at once. When it returns 0 or 3,
 * onTextChanged registers an InitCallback through d_2.a().h, and that callback later reprocesses
 * the whole text through reprocessText while keeping the selection. Any other status does nothing.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.d_2;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean spanWatcherAvailable;
    public boolean active;
    public InitCallback initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        // Fixed at false, so the guard in onTextChanged depends on d_2.c().
        this.spanWatcherAvailable = false;
        this.active = true;
    }

    public static void reprocessText(EditText editText, int state) {
        // Acts only when state is 1 and the view is still non-null and attached. InitCallback
        // passes 1 and may pass null once the view has been collected.
        if (state == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            // The selection is captured before processing and restored afterwards.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            d_2 emojiCompat = androidx.emoji2.text.d_2.a();
            int length;
            if (editable == null) {
                length = 0;
            } else {
                emojiCompat.getClass();
                length = editable.length();
            }
            // Processes the whole text, from 0 to its length.
            emojiCompat.g(0, length, 0, editable);
            // Restores the full range when both ends are valid; otherwise it places a cursor at
            // whichever end is valid.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editable, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editable, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editable, selectionEnd);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Skips the layout editor preview and inactive watchers. It also skips changes where text
        // shrank, such as a backspace with before 1 and count 0; typing one character, with before
        // 0 and count 1, passes.
        if (!editText.isInEditMode() && active && (spanWatcherAvailable || d_2.c()) && before <= count && (charSequence instanceof Spannable)) {
            int statusCode = d_2.a().b();
            if (statusCode != 0) {
                if (statusCode == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    // Only the inserted range [start, start + count) is processed.
                    d_2.a().g(start, start + count, 0, spannable);
                    return;
                } else if (statusCode != 3) {
                    return;
                }
            }
            d_2 emojiCompat = androidx.emoji2.text.d_2.a();
            // One callback is created per watcher and reused for later registrations.
            if (this.initCallback == null) {
                this.initCallback = new InitCallback(editText);
            }
            emojiCompat.h(this.initCallback);
        }
    }

    public static final class InitCallback extends d_2.f_2 {
        /**
         * The weak reference means a pending callback does not keep the EditText reachable.
         */
        public final WeakReference editTextRef;

        public InitCallback(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public final void b() {
            EmojiTextWatcher.reprocessText((EditText) this.editTextRef.get(), 1);
        }
    }
}
