/*
 * Top-level holder of gate categories; the list itself may be null.
 */
package app.stadium.model

data class GatesModel(
    val categories: List<GateCategory>?
)
