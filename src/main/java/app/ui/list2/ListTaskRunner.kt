package app.ui.list2

/** Runs the tasks queued for a list. */
object ListTaskRunner {
    /** One queued task; the runner does not use what it returns. */
    interface Task {
        fun execute(): Any?
    }
}
