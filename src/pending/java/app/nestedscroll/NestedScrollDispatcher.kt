package app.nestedscroll

import Xg.A_2
import a1.p_2
import androidx.car.app.utils.a_2

/**
 * [NestedScrollDispatcher] 把fling事件转发给 [parent] 的上级 [NestedScrollChild]
 *
 */
class NestedScrollDispatcher {
    /**
     * Supplies the [A_2] of this dispatcher, by default the current [scope].
     */
    var scopeProvider: () -> A_2? = { scope }

    /**
     * The implementation of [NestedScrollChild] that this dispatcher will communicate with.
     * null if no [NestedScrollChild] has been set yet.
     */
    var parent: NestedScrollChild? = null

    /**
     * @return the velocity consumed by the ancestor, 0 if there is none.
     *
     * Forward Fling to the ancestor of an attached [parent], send [available],[consumed] to it
     */
    suspend fun dispatchPostFling(available: Long, consumed: Long): p_2 {
        // Only an attached parent is asked; a null or detached parent, or a null from a_2.d,
        // yields 0.
        val part = parent?.takeIf { it.attached }?.let { a_2.d(it) as NestedScrollChild? }
        return p_2(part?.onPostFling(available, consumed)?.a ?: 0L)
    }

    /**
     * @return the velocity consumed by the ancestor, 0 if there is none.
     *
     * Forward flings to the ancestor of an attached [parent], send [available] to it
     */
    suspend fun dispatchPreFling(available: Long): p_2 {
        val part = parent?.takeIf { it.attached }?.let { a_2.d(it) as NestedScrollChild? }
        return p_2(part?.onPreFling(available)?.a ?: 0L)
    }

    /**
     * Starts null, so the default scopeProvider returns null until scope is assigned.
     */
    var scope: A_2? = null
}
