/*
 * Immutable holder of a single int kind, fixed at construction.
 */
package app.coroutines;


public final class TypedSupplier {

    public final int kind;

    public TypedSupplier(int kind) {
        this.kind = kind;
    }

}
