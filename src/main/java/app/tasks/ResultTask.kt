package app.tasks

import com.google.android.gms.tasks.Task

/** A finished task handed to a [TaskContinuation]; callers read only whether it succeeded. */
typealias ResultTask = Task<*>
