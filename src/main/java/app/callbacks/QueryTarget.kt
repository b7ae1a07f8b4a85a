package app.callbacks

import app.ui.list2.ListTaskRunner

/**
 * A list query: its items ([features]), where each item is sent ([dispatcher]) and the tasks
 * registered to run on it ([callbacks]).
 */
class QueryTarget(val features: Items, val dispatcher: Dispatcher) {
    val callbacks = Callbacks()

    fun interface Items {
        fun getItems(): List<Any?>
    }

    fun interface Dispatcher {
        fun dispatch(item: Any?, flags: Int)
    }

    /** The registered tasks, in registration order. */
    class Callbacks {
        val tasks = ArrayList<ListTaskRunner.Task>()

        fun register(task: ListTaskRunner.Task) {
            tasks.add(task)
        }
    }
}
