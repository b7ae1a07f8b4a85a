/*
 * Turns emoji processing for a TextView on or off. It adds or removes an EmojiInputFilter and
 * wraps or unwraps the view's TransformationMethod with EmojiTransformationMethod. The outer class
 * always builds an EnabledHelper, which forwards to a TextViewHelperImpl only while d_2.c() is
 * true and otherwise returns its inputs unchanged. TextViewHelperBase's methods all throw a
 * NullPointerException (throw null), so every call works only through an override.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.d_2;

import app.checks.SyncLock;

public final class EmojiTextViewHelper {
    public final TextViewHelperBase helper;

    public EmojiTextViewHelper(TextView textView) {
        // A null view is rejected before any helper is built.
        SyncLock.checkNotNull(textView, "textView cannot be null");
        helper = new EnabledHelper(textView);
    }

    public static class TextViewHelperBase {
        public InputFilter[] addFilters(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void setEnabledInternal(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            throw null;
        }
    }

    public static final class EnabledHelper extends TextViewHelperBase {
        /**
         * The implementation that holds the enabled flag and the view's single EmojiInputFilter.
         */
        public final TextViewHelperImpl helper;

        public EnabledHelper(TextView textView) {
            super();
            helper = new TextViewHelperImpl(textView);
        }

        @Override
        public final InputFilter[] addFilters(InputFilter[] filters) {
            if (!d_2.c()) {
                return filters;
            }
            return helper.addFilters(filters);
        }

        @Override
        public final boolean isEnabled() {
            // Reads the flag directly, whatever d_2.c() returns.
            return helper.enabled;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            if (!d_2.c()) {
                return;
            }
            helper.setEnabled(enabled);
        }

        @Override
        public final void setEnabledInternal(boolean enabled) {
            TextViewHelperImpl helper = this.helper;
            if (!d_2.c()) {
                // While d_2.c() is false only the flag changes; the view's filters and
                // transformation stay as they are.
                helper.enabled = enabled;
            } else {
                helper.setEnabledInternal(enabled);
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (!d_2.c()) {
                return transformationMethod;
            }
            return helper.wrapTransformationMethod(transformationMethod);
        }
    }

    public static final class TextViewHelperImpl extends TextViewHelperBase {
        public final TextView textView;
        public final EmojiInputFilter filterHelper;
        /**
         * Starts true. addFilters and wrapTransformationMethod read it to decide between adding
         * and removing.
         */
        public boolean enabled;

        public TextViewHelperImpl(TextView textView) {
            super();
            this.textView = textView;
            this.enabled = true;
            this.filterHelper = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] addFilters(InputFilter[] inputFilter) {
            // When disabled, every EmojiInputFilter is dropped, including ones this helper did not
            // add. Example: [A, E, B] with E at index 1 becomes [A, B]. If none is found, the same
            // array is returned.
            if (!this.enabled) {
                final SparseArray sparseArray = new SparseArray<>(1);
                for (int i = 0; i < inputFilter.length; ++i) {
                    if (!(inputFilter[i] instanceof EmojiInputFilter)) continue;
                    sparseArray.put(i, inputFilter[i]);
                }
                if (sparseArray.size() == 0) {
                    return inputFilter;
                }
                int length = inputFilter.length;
                // The new array is shorter by the number of filters removed, and the kept filters
                // stay in order.
                InputFilter[] filterArray = new InputFilter[inputFilter.length - sparseArray.size()];
                int target = 0;
                for (int i = 0; i < length; ++i) {
                    if (sparseArray.indexOfKey(i) >= 0) continue;
                    filterArray[target] = inputFilter[i];
                    ++target;
                }
                return filterArray;
            }
            int length = inputFilter.length;
            // When enabled, the filter is matched by identity; if it is already present, the same
            // array is returned, so it is never added twice.
            for (int i = 0; i < length; ++i) {
                if (inputFilter[i] != this.filterHelper) continue;
                return inputFilter;
            }
            InputFilter[] inputFilterArray = new InputFilter[inputFilter.length + 1];
            System.arraycopy(inputFilter, 0, inputFilterArray, 0, length);
            // The filter is appended last: [A, B] becomes [A, B, filterHelper].
            inputFilterArray[length] = this.filterHelper;
            return inputFilterArray;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // Only true has an effect: it rewraps the current transformation according to the
            // current flag and leaves the flag itself unchanged.
            if (enabled) {
                TextView textView = this.textView;
                textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
            }
        }

        @Override
        public final void setEnabledInternal(boolean enabled) {
            // The flag is set first so that both calls below take the matching branch.
            this.enabled = enabled;
            TextView textView = this.textView;
            textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
            textView.setFilters(this.addFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                TransformationMethod wrapped = transformationMethod;
                // Already wrapped methods are left alone, which avoids double wrapping. Password
                // transformations stay unwrapped. A null method does match neither check and gets
                // wrapped.
                if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                    if (!(transformationMethod instanceof PasswordTransformationMethod)) {
                        wrapped = new EmojiTransformationMethod(transformationMethod);
                    }
                }
                return wrapped;
            }
            TransformationMethod unwrapped = transformationMethod;
            // Disabling removes one layer of wrapping; any other method is returned as it is.
            if (transformationMethod instanceof EmojiTransformationMethod) {
                unwrapped = ((EmojiTransformationMethod) transformationMethod).originalMethod;
            }
            return unwrapped;
        }
    }
}
