/*
 * Static helpers for views and coroutines: one runs a completion action and keeps the original
 * cause if the action fails, and one searches for a view id below a root view.
 */
package ui.helpers

import android.view.View
import android.view.ViewGroup
import app.lazy.ExceptionUtils
import com.google.android.gms.location.LocationServices
import flows.CompletionFlow
import streams.Collector
import tasks.Task
import tasks.TaskContinuation

object ViewHelper : TaskContinuation {

    /**
     * Runs the completion action; a failure of the action keeps the original cause as a suppressed exception.
     */
    @JvmStatic
    suspend fun invokeSafely(
        collector: Collector,
        action: CompletionFlow.Emitter.Action,
        cause: Throwable?
    ) {
        // The action's own error is rethrown. cause is attached to it only when present and not
        // the same object.
        try {
            action.run(collector, cause)
        } catch (error: Throwable) {
            if (cause != null && cause !== error) {
                ExceptionUtils.addSuppressed(error, cause)
            }
            throw error
        }
    }

    @JvmStatic
    fun isZero(value: Int): Boolean = value == 0


    override fun then(task: Task<Any?>): Any? {
        val api: com.google.android.gms.common.api.Api<*> = LocationServices.API
        return null
    }

    @JvmStatic
    fun findChildById(
        viewId: Int,
        rootView: View
    ): View? {
        // Each direct child's subtree is searched in order and the first hit wins. The root itself
        // is never matched, and a root that is not a ViewGroup gives null.
        if (rootView is ViewGroup) {
            val count = rootView.childCount
            for (i in 0 until count) {
                val child = rootView.getChildAt(i).findViewById<View>(viewId)
                if (child != null) return child
            }
        }
        return null
    }

    /** The same search as findChildById, under the name the bindings call. */
    @JvmStatic
    fun findChildViewById(viewId: Int, rootView: View): View? = findChildById(viewId, rootView)
}
