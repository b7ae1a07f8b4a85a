package app.lazy

/** Exception helpers for code that reports one failure while another is under way. */
object ExceptionUtils {
    /** Keeps [cause] on [error] as a suppressed exception. */
    @JvmStatic
    fun addSuppressed(error: Throwable, cause: Throwable) {
        error.addSuppressed(cause)
    }
}
