/*
 * LocationUpdater.refresh posts this Runnable, which calls refresh again and so continues the
 * loop.
 */
package app.geo.listeners

class UpdateRunnable(val owner: LocationUpdater) : Runnable {
    override fun run() {
        owner.refresh()
    }
}
