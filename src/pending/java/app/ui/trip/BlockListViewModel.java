/*
 * Holds the blocks field of NavigationInstruction lists; the constructor calls k on it with x_2.a.
 */
package app.ui.trip;

import androidx.lifecycle.T_2;
import androidx.lifecycle.z_2;

import java.util.List;

import kotlin.collections.x_2;

public final class BlockListViewModel extends T_2 {

    public final z_2<List<NavigationInstruction>> blocks = new z_2<>();

    public BlockListViewModel() {
        super();
        blocks.k(x_2.a);
    }
}
