package app.input.keys;

import android.view.KeyEvent;

import androidx.compose.ui.node.j_2;

/**
 * A node that receives key events before and after they are dispatched.
 */
public interface KeyEventModifier extends j_2 {

    /**
     * KeyEventNode returns false here and in onKeyEvent when no handler is set.
     */
    boolean onPreKeyEvent(KeyEvent keyEvent);

    boolean onKeyEvent(KeyEvent keyEvent);
}
