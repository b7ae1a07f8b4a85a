/*
 * Instruction text and icon resource id, both nullable, together with its ETA data.
 */
package app.androidauto.model

data class AndroidAutoNavigationInstruction(
    val text: String?,
    val iconResId: Int?,
    val instructionETA: InstructionEta)
