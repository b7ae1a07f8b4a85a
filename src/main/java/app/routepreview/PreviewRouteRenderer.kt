package app.routepreview

import android.content.Context

/**
 * Plain stand-in for the route preview renderer: it owns the animation thread that takes the
 * preview's animation messages, started on creation.
 */
class PreviewRouteRenderer(val context: Context) {
    var routeId: Int = 0
    val thread = AnimationThread().apply { start() }
}
