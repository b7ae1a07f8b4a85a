/*
 * Pairs a SeldaBex with its Int value from route snapping.
 */
package seldabex

import app.camera.timesignature.SeldaBex

data class SeldaBexWithDistance(
        val seldaBex: SeldaBex,
        val distanceMeters: Int
)
