package app.navigation6

import androidx.car.app.model.OnClickListener

/** Retries the route request: the routes are cleared, so the next build loads and asks again. */
class RetryClick(private val screen: RoutePreviewScreen) : OnClickListener {
    override fun onClick() {
        screen.routesState = null
        screen.invalidate()
    }
}
