/*
 * Generic no-argument producer of a value of type T.
 */
package net.norderel;

public interface Supplier<T> {
    T get();
}
