package app.stadium.menu

import app.map.ui.BaseActivity

/**
 * Reads host.defaultViewModelCreationExtras on every call, not once at construction.
 */
class HostComponentGetter(
    private val host: BaseActivity
) : () -> Any {
    override fun invoke(): Any {
        return host.defaultViewModelCreationExtras
    }
}
