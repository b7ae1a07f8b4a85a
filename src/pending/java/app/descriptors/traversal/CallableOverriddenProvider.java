/*
 * Supplies GraphSearch neighbors for a CallableMemberDescriptor node: the collection returned by
 * its o() call. When fromOriginal is set, the node is first replaced by its b() result. A null
 * node or a null collection yields x_2.a.
 */
package app.descriptors.traversal;

import graph.GraphSearch;

import java.util.Collection;

import kotlin.collections.x_2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class CallableOverriddenProvider implements GraphSearch.Neighbors {
    public final boolean fromOriginal;

    public CallableOverriddenProvider(boolean fromOriginal) {
        this.fromOriginal = fromOriginal;
    }

    @Override
    public final Iterable getNeighbors(Object o) {
        CallableMemberDescriptor current = (CallableMemberDescriptor) o;
        Collection collection = null;
        if (this.fromOriginal) {
            if (current != null) {
                current = current.b();
            } else {
                current = null;
            }
        }
        if (current != null) {
            collection = current.o();
        }
        return collection == null ? x_2.a : (Iterable) collection;
    }
}
