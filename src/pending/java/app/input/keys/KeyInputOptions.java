package app.input.keys;

import androidx.compose.ui.node.j_2;

/**
 * A node that can be configured with options related to receiving key events.
 */
public interface KeyInputOptions extends j_2
{
	//=================================================================================================================
    //== Methods
    //=================================================================================================================

	boolean isKeyInputEnabled();

	/**
	 * Implementers supply both flags. This interface defines no defaults for them.
	 */
	boolean isFocusRequired();
}
