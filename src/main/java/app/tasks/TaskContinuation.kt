package app.tasks

/** Runs once a task has finished; what it returns becomes the continuation's result. */
interface TaskContinuation {
    fun onComplete(task: ResultTask): Any?
}
