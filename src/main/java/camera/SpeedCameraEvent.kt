package camera

/**
 * Posted when a speed camera alert is given; VoiceAlertsForegroundService then shows the
 * camera-detected text for a while.
 */
class SpeedCameraEvent
