/*
 * A node with an enabled flag whose K always returns one shared Key instance.
 */
package app.gestures;

import androidx.compose.ui.node.B0_2;

final public class DraggableNode extends n0.h_2.c_2 implements B0_2 {
    public static final Key INSTANCE;

    public boolean enabled;

    public final Key companion;

    static {
        INSTANCE = new DraggableNode.Key();
    }

    public DraggableNode(boolean enabled) {
        this.enabled = enabled;
        // Every node stores the same static Key, so K returns one identical object for all
        // instances.
        this.companion = DraggableNode.INSTANCE;
    }

    @Override
    public final Object K() {
        return this.companion;
    }


    /**
     * Has no members; only its identity is used.
     */
    public static final class Key {
    }

}
