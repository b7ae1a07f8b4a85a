package sound

/** Posted when BackgroundAudioService is destroyed; background audio is no longer covered. */
class AudioFgServiceDestroyedEvent
