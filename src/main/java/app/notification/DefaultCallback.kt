/*
 * A no-op function used as the default completion callback.
 */
package app.notification

val DefaultCallback: () -> Unit = {}
