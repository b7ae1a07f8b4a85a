package app.map.ui

/**
 * The action bar's up button on the map screens: kind 0 closes the BaseMapFragment screen.
 */
internal class InfoClickAction(private val kind: Int, private val target: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> (target as BaseMapFragment<*>).finish()
        }
    }
}
