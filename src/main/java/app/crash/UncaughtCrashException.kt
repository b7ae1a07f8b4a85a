/*
 * Wraps a throwable together with the thread it was thrown on, always marked handled.
 */
package app.crash

internal class UncaughtCrashException(
  val thread: Thread,
  cause: Throwable
) : Throwable(cause = cause) {
  val handled: Boolean = true

  val handlerName: String = "UncaughtExceptionHandler"
}
