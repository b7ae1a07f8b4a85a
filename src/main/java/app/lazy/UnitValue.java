/*
 * Singleton value object whose only behavior is a toString that returns kotlin.Unit.
 */
package app.lazy;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
