/*
 * Single-method contract for anything that supplies an Iterator over T.
 */
package app.sequence;

import java.util.Iterator;

public interface IterableSource<T> {
    Iterator<T> iterator();
}
