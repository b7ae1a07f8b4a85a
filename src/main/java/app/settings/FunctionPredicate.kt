/*
 * Wraps a Kotlin lambda as a Java Predicate so it can be passed to removeIf.
 */
package app.settings

import java.util.function.Predicate

internal class FunctionPredicate(private val ff: (Any) -> Boolean) : Predicate<Any> {
    override fun test(value: Any): Boolean = ff(value)
}
