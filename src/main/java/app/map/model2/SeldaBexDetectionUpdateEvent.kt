/*
 * Event carrying the currently detected camera with its distance, or null.
 */
package app.map.model2

import seldabex.SeldaBexWithDistance

data class SeldaBexDetectionUpdateEvent(val detectedCamera: SeldaBexWithDistance?)
