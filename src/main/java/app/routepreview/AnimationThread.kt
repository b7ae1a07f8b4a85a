package app.routepreview

import java.util.concurrent.LinkedBlockingQueue

/**
 * Plain stand-in for the route preview's animation thread: it takes messages from [queue] in
 * order and keeps the latest progress per route; command 4 ends the thread.
 */
class AnimationThread : Thread("RoutePreviewAnimation") {

    /** One step for the animation: the route, how far along it is (0..1) and the command. */
    class AnimationMessage(val routeId: Int, val progress: Float, val command: Int)

    val queue = LinkedBlockingQueue<AnimationMessage>()
    val progressByRoute = HashMap<Int, Float>()

    init {
        isDaemon = true
    }

    override fun run() {
        try {
            while (true) {
                val message = queue.take()
                if (message.command == 4) return
                synchronized(progressByRoute) {
                    progressByRoute[message.routeId] = message.progress
                }
            }
        } catch (e: InterruptedException) {
            // ends the thread
        }
    }
}
