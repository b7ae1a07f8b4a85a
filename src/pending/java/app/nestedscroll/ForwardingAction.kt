/*
 * Wraps a deferred action whose invoke casts descriptionState to the type its branch needs, so a
 * mismatched state throws ClassCastException.
 */
package app.nestedscroll

import U.StoppableHost
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity

class LifecycleNavigatorHolder(
    val type: Int,
    val descriptionState: Any?,
) : () -> Any? {
    // 按 type 选择要执行的动作：0 读取进度，1 停止，其余关闭页面
    override fun invoke(): Any? {
        if (type != 0 && type != 1) {
            (descriptionState as AttractionsListingActivity).finish()
            return Unit
        }
        // Only type 0 returns a value; the other branches return Unit.
        if (type != 1) {
            val currentView = descriptionState as NestedScrollChild
            return currentView.loadingProgress()
        }
        (descriptionState as StoppableHost).onStop()
        return Unit
    }

}
