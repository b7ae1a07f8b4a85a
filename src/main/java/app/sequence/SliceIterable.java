/*
 * An IterableSource that can also return a source bounded by the count n passed to take.
 */
package app.sequence;

public interface SliceIterable<T> extends IterableSource<T> {
    IterableSource<T> take(int n);
}
