/*
 * Attaches emoji handling to an EditText. The constructor rejects null, then the inner
 * implementation registers an EmojiTextWatcher and installs one process-wide EmojiEditableFactory.
 * That factory is created lazily with double-checked locking. The DynamicLayout ChangeWatcher
 * class is looked up during creation; if the lookup fails, the static field is left as it was.
 */
package app.emoji.widget;

import android.widget.EditText;

import app.checks.SyncLock;

public final class EmojiEditTextHelper {
    public final EditTextHelperImpl helper;

    public EmojiEditTextHelper(EditText editText) {
        // Checked before any listener is attached, so a null never reaches the implementation.
        SyncLock.checkNotNull(editText, "editText cannot be null");
        helper = new EditTextHelperImpl(editText);
    }

    public static class HelperBase {
    }

    public static final class EditTextHelperImpl extends HelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EditTextHelperImpl(EditText editText) {
            this.editText = editText;
            this.watcher = new EmojiTextWatcher(editText);
            editText.addTextChangedListener(watcher);
            // The shared editable factory is created once, under a lock
            if (EmojiEditableFactory.instance == null) {
                // The second null check under the lock keeps two racing threads from each creating
                // a factory.
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory factory = new EmojiEditableFactory();
                        try {
                            // initialize is false, so the class is only located and its static
                            // initializer is not run.
                            EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                        } catch (Throwable unused) {
                        }
                        EmojiEditableFactory.instance = factory;
                    }
                }
            }
            // Runs on every construction, so each EditText receives the same shared factory.
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }
}
