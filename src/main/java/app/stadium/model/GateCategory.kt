/*
 * Names a group of gates; both the name and the list may be null.
 */
package app.stadium.model

data class GateCategory(
    val name: String?,
    val gates: List<Gate>?
)
