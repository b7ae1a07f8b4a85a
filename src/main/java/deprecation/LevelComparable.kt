/*
 * Orders subclasses by getLevel(); the other object must also be a LevelComparable, or the cast
 * throws.
 */
package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class LevelComparable : Comparable<Any?> {
    abstract fun getLevel(): DeprecationLevelValue

    override final fun compareTo(other: Any?): Int {
        return this.getLevel().compareTo((other as LevelComparable).getLevel())
    }
}
