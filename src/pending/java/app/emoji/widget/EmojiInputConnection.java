/*
 * Wraps an InputConnection so that IME delete-around-cursor requests remove whole emoji spans
 * instead of parts of them. Each delete first goes through SurroundingDeleter, which computes the
 * range in chars or code points and widens it to cover every EmojiSpan it touches. It then deletes
 * inside a batch edit. If SurroundingDeleter deletes nothing, the request falls through to the
 * wrapped connection's own handling. The constructor passes editorInfo to d_2.a().i when d_2.c()
 * returns true.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.d_2;

import app.emoji.span.EmojiSpan;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final SurroundingDeleter helper;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false as mutable means the wrapped target cannot later be replaced through
        // setTarget.
        super(inputConnection, false);
        SurroundingDeleter deleter = new SurroundingDeleter();
        this.textView = textView;
        this.helper = deleter;
        if (d_2.c()) {
            d_2.a().i(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = textView.getEditableText();
        helper.getClass();
        // The || short-circuits, so super runs only when nothing was deleted here and the text is
        // never deleted twice.
        return SurroundingDeleter.deleteSurroundingInternal(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = textView.getEditableText();
        helper.getClass();
        // The same as deleteSurroundingText, except the lengths count code points, so a surrogate
        // pair counts as one.
        return SurroundingDeleter.deleteSurroundingInternal(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static final class SurroundingDeleter {

        /**
         * Returns true only after it has deleted text. It returns false for null arguments,
         * negative lengths, a missing or non-collapsed selection, a range that splits a surrogate
         * pair in code-point mode, or a range with no EmojiSpan.
         */
        public static boolean deleteSurroundingInternal(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            boolean deleted = false;
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
                int start = Selection.getSelectionStart(editable);
                int end = Selection.getSelectionEnd(editable);
                // Only a collapsed cursor is handled; a selected range is left to the default
                // handling.
                if (start != -1 && end != -1 && start == end) {
                    int deleteEnd;
                    if (inCodePoints) {
                        // Walk back over whole code points; -1 marks a broken surrogate pair
                        int remainingBefore = Math.max(beforeLength, 0);
                        int textLength = editable.length();
                        backward:
                        {
                            // Each step moves start one char left. A non-surrogate char uses one
                            // count. A low surrogate must be followed by a high surrogate, and the
                            // pair together uses one count. A lone high surrogate, or a low
                            // surrogate without its high, leaves the walk and sets start to -1.
                            // Example: in "a😀" with the cursor at 3 and beforeLength 1, start
                            // passes DE00 and then D83D and stops at 1.
                            if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                                invalidBefore:
                                while (true) {
                                    boolean waitingForHigh = false;
                                    while (true) {
                                        if (remainingBefore == 0) {
                                            break backward;
                                        }
                                        // Running past the start of the text clamps start to 0, so
                                        // asking for more code points than exist deletes up to the
                                        // beginning; stopping halfway through a pair is invalid
                                        // instead.
                                        if (--start < 0) {
                                            if (waitingForHigh) {
                                                break invalidBefore;
                                            }
                                            start = 0;
                                            break backward;
                                        }
                                        char current = editable.charAt(start);
                                        if (waitingForHigh) {
                                            if (!Character.isHighSurrogate(current)) {
                                                break invalidBefore;
                                            }
                                            remainingBefore--;
                                            // Returns to the outer loop, which resets
                                            // waitingForHigh before the next code point.
                                            break;
                                        }
                                        if (!Character.isSurrogate(current)) {
                                            remainingBefore--;
                                            continue;
                                        }
                                        if (Character.isHighSurrogate(current)) {
                                            break invalidBefore;
                                        }
                                        waitingForHigh = true;
                                    }
                                }
                            }
                            // Reached only through break invalidBefore or when the guard fails; -1
                            // marks the backward side as invalid.
                            start = -1;
                        }
                        // Walk forward over whole code points; -1 marks a broken surrogate pair
                        int remainingAfter = Math.max(afterLength, 0);
                        // deleteEnd first holds the text length as the limit of the walk, then
                        // holds the walk's result.
                        deleteEnd = editable.length();
                        forward:
                        {
                            // The mirror of the backward walk: a high surrogate advances end and
                            // waits for a low surrogate. A lone low surrogate, or a high surrogate
                            // followed by anything else, is invalid. Example: in "😀b" with the
                            // cursor at 0 and afterLength 1, end moves to 2 and deleteEnd becomes
                            // 2.
                            if (end >= 0 && deleteEnd >= end && remainingAfter >= 0) {
                                invalidAfter:
                                while (true) {
                                    boolean waitingForLow = false;
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            deleteEnd = end;
                                            break forward;
                                        }
                                        if (end >= deleteEnd) {
                                            if (waitingForLow) {
                                                break invalidAfter;
                                            }
                                            // Hitting the end of the text keeps deleteEnd at the
                                            // text length, so the range stops there.
                                            break forward;
                                        }
                                        char current = editable.charAt(end);
                                        if (waitingForLow) {
                                            if (!Character.isLowSurrogate(current)) {
                                                break invalidAfter;
                                            }
                                            remainingAfter--;
                                            end++;
                                            break;
                                        }
                                        if (!Character.isSurrogate(current)) {
                                            remainingAfter--;
                                            end++;
                                            continue;
                                        }
                                        if (Character.isLowSurrogate(current)) {
                                            break invalidAfter;
                                        }
                                        end++;
                                        waitingForLow = true;
                                    }
                                }
                            }
                            deleteEnd = -1;
                        }
                        // An invalid side returns false without deleting anything, which lets the
                        // caller fall back to super.
                        if (start == -1 || deleteEnd == -1) {
                            return deleted;
                        }
                    } else {
                        // Char mode simply clamps to the text; for example, cursor 2 with
                        // beforeLength 5 gives start 0.
                        start = Math.max(start - beforeLength, 0);
                        deleteEnd = Math.min(end + afterLength, editable.length());
                    }
                    // Takes the EmojiSpans that intersect the computed range.
                    EmojiSpan[] spans = editable.getSpans(start, deleteEnd, EmojiSpan.class);
                    // Without an emoji span nothing is deleted here, and the wrapped connection
                    // performs the plain deletion.
                    if (spans != null && spans.length > 0) {
                        for (EmojiSpan span : spans) {
                            int spanStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span);
                            // Widens the range to the span's edges; a range [3,4) that cuts a span
                            // [2,4) becomes [2,4), so the whole emoji goes.
                            start = Math.min(spanStart, start);
                            deleteEnd = Math.max(spanEnd, deleteEnd);
                        }
                        // Clamps the widened range to the text bounds before deleting.
                        int from = Math.max(start, 0);
                        int to = Math.min(deleteEnd, editable.length());
                        // The batch edit presents the deletion to the IME as a single update.
                        inputConnection.beginBatchEdit();
                        editable.delete(from, to);
                        inputConnection.endBatchEdit();
                        deleted = true;
                    }
                }
            }
            return deleted;
        }
    }
}
