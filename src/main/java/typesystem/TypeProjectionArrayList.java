/*
 * A growable list of type projections that also acts as a TypeArgumentListMarker for the type
 * checker.
 */
package typesystem;

import java.util.ArrayList;

public final class TypeProjectionArrayList extends ArrayList<TypeProjectionMarker> implements TypeArgumentListMarker {
    public TypeProjectionArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean contains(Object element) {
        // Arguments that are neither null nor a TypeProjectionMarker give false or -1 without
        // reaching ArrayList. Null still goes through, so a stored null can be found.
        return (element == null || element instanceof TypeProjectionMarker) && super.contains((TypeProjectionMarker) element);
    }

    @Override
    public int indexOf(Object element) {
        return element == null || element instanceof TypeProjectionMarker ? super.indexOf((TypeProjectionMarker) element) : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        return element == null || element instanceof TypeProjectionMarker ? super.lastIndexOf((TypeProjectionMarker) element) : -1;
    }

    @Override
    public boolean remove(Object element) {
        // Same guard as contains: an argument of any other type returns false and leaves the list
        // unchanged.
        return (element == null || element instanceof TypeProjectionMarker) && super.remove((TypeProjectionMarker) element);
    }
}
