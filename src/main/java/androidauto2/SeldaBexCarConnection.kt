package androidauto2

import app.seldabex.mapping.SeldaBexRepository

/**
 * The car warns about speed cameras from the moment it connects, so the camera cache is loaded
 * then (a cache already loaded stays as it is).
 */
fun SeldaBexRepository.onAndroidAutoConnected() = ensureLoaded()
