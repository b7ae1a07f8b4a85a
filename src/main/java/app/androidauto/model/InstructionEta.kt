package app.androidauto.model

/**
 * Distance (metres) and time (seconds) to the next instruction, as the car's step estimate.
 */
data class InstructionEta(
    val distanceToNextInstruction: Double,
    val timeToNextInstruction: Double
)
