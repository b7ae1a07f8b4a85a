/*
 * Carries one guidance snapshot: route totals, distance and time to the next step, instruction
 * texts, image ids, lane images and exit.
 */
package app.androidauto.model

data class AndroidAutoInstructionUpdateEvent(
    val totalTime: Double,
    val totalDistance: Double,
    val distanceToNextInstruction: Double,
    val timeToNextInstruction: Double,
    val instructionText: String?,
    val instructionImage: Int?,
    val nextInstructionText: String?,
    val nextInstructionImage: Int?,
    val lanesImages: List<Int>?,
    val exit: String?
)
