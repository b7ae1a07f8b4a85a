package seldabex

/** Ends the pause that follows a passed camera, so detection runs again. */
internal class DetectionResumeRunnable : Runnable {
    override fun run() {
        SeldaBexManager.detectionPaused = false
    }
}
