package app.lanes.ui

import org.greenrobot.eventbus.EventBus

/**
 * Posted after new lanes are laid out: tells listeners (the header card) that the lanes panel is
 * now on screen, as hiding it posts LanesInvisibleEvent.
 */
class PostLanesLayoutTask : Runnable {
    override fun run() {
        EventBus.getDefault().post(LanesVisibleEvent())
    }
}
