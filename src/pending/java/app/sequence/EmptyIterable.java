/*
 * Singleton source whose iterator is always the static w_2.a and whose take returns the singleton
 * itself for any n.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.w_2;

public final class EmptyIterable implements IterableSource, SliceIterable {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return w_2.a;
    }

    @Override
    public final IterableSource take(int n) {
        return INSTANCE;
    }
}
