/*
 * Modifier node that passes key events to two optional handlers. Each callback wraps the Android
 * KeyEvent in a new KeyEventWrapper, calls the matching handler and returns its Boolean. If no
 * handler is set, the callback returns false.
 */
package app.input.keys;

import functions.OneArgFunction;

import android.view.KeyEvent;

import ui.Modifier;

public final class KeyEventNode extends Modifier.Node implements KeyEventModifier
{
    public OneArgFunction<? super KeyEventWrapper, Boolean> onKeyEventHandler;
    public OneArgFunction<? super KeyEventWrapper, Boolean> onPreKeyEventHandler;

    @Override
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        OneArgFunction<? super KeyEventWrapper, Boolean> oneArgFunction = this.onPreKeyEventHandler;
        if (oneArgFunction != null) {
            return oneArgFunction.invoke(new KeyEventWrapper(keyEvent)).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        OneArgFunction<? super KeyEventWrapper, Boolean> oneArgFunction = this.onKeyEventHandler;
        if (oneArgFunction != null) {
            return oneArgFunction.invoke(new KeyEventWrapper(keyEvent)).booleanValue();
        }
        return false;
    }

    // always throws
    public KeyEventNode() {
        throw null;
    }

    /**
     * The int argument is not read; both handlers start null, so each callback returns false until
     * a handler is assigned.
     */
    public KeyEventNode(int i) {}
}
