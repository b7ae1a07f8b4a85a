/*
 * An open class with no members, state or behavior of its own.
 */
package app.navigation


open class ComposeCoroutineHelper {
}
