/*
 * With kind 0, returns a BaseActivity's default view-model factory. Otherwise it invokes target as
 * a function and returns the result.
 */
package app.stadium.menu

import app.map.ui.BaseActivity

class SwitchInvoker(
    val kind: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as BaseActivity).defaultViewModelProviderFactory
            else -> (target as () -> Any?).invoke()
        }
    }
}
