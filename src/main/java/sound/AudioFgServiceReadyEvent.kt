package sound

/** Posted once BackgroundAudioService runs in the foreground, so audio may play in the background. */
class AudioFgServiceReadyEvent
