/*
 * Exposes an IterableSource as a java.lang.Iterable, and so works in for-each loops, by delegating
 * iterator() to it.
 */
package app.sequence;

import app.collections.MappedMarker;

import java.util.Iterator;

public final class IterableAdapter implements Iterable<Object>, MappedMarker {
    public final IterableSource source;

    public IterableAdapter(IterableSource source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return source.iterator();
    }
}
