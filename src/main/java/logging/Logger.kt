package logging

/**
 * A sink that AppLogger hands log lines, titled events and exceptions to.
 */
abstract class Logger {

    abstract fun log(tag: String?, message: String)

    abstract fun logException(description: String?, throwable: Throwable)

    abstract fun logEvent(title: String, details: String)
}
