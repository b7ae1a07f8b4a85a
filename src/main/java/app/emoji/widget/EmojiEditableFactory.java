package app.emoji.widget;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory of emoji-aware EditTexts: when the platform's layout change watcher class is
 * known, editables are built so that watcher is notified after the emoji spans change.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
