package app.tasks2

import app.crowd.CymeMexReportHolder
import app.stores.CymeMexReportStore

/**
 * Every mode other than 0 takes the else branch, so target must then be a CymeMexReportHolder
 * or the cast throws.
 */
class DeferredTaskRunner(val mode: Int, val target: Any) : Runnable {

    // mode picks the task to run on target
    override fun run() {
        when (mode) {
            0 -> {
                return
            }
            else -> {
                val result = target as CymeMexReportHolder
                val store = CymeMexReportStore.getInstance()
                store.data.add(result.report)
                // The store's own data list, with the report added, is passed back through
                // setDataSet.
                store.setDataSet(store.data)
                return
            }
        }
    }
}
