/*
 * Supplies GraphSearch neighbors by mapping each element of a descriptor's o() result to its
 * getOriginal(), in order; one shared INSTANCE with no fields serves all searches.
 */
package app.descriptors.traversal;

import descriptors.OverridableDescriptor;
import graph.GraphSearch;

import java.util.ArrayList;

import kotlin.collections.p_2;

public final class DescriptorChildrenProvider implements GraphSearch.Neighbors {
    public static final DescriptorChildrenProvider INSTANCE = new DescriptorChildrenProvider();

    @Override
    public final Iterable getNeighbors(Object o) {
        kotlin.reflect.jvm.internal.impl.descriptors.a_2 descriptor = (OverridableDescriptor) o;
        Iterable iterable = (Iterable) descriptor.o();
        // p_2.q(iterable, 10) only sets the list's starting capacity; the size comes from the
        // loop.
        ArrayList list = new ArrayList<>(p_2.q(iterable, 10));
        for (OverridableDescriptor item : (Iterable<OverridableDescriptor>) iterable) {
            list.add(item.getOriginal());
        }
        return list;
    }
}
