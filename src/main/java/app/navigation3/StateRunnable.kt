package app.navigation3


/** Runs one of several deferred state updates, selected by [kind]. */
class StateRunnable(
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind 2 and any unknown value both go to the LifecycleMonitorAndroid branch.
     */
    override fun run() {
        when(kind) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }
}
