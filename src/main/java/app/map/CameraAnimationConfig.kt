package app.map

/** A camera move eased over [duration] milliseconds. */
data class CameraAnimationConfig(val duration: Long)
