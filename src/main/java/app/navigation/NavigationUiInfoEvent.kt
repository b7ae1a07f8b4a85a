package app.navigation

/**
 * Posted by TBTAlgoManager for each guidance update: distance to the next instruction (m), the
 * remaining route distance (m) and time (s), the instruction text and icon, and the exit info.
 */
class NavigationUiInfoEvent(
    val distance: Int,
    val remainingDistance: Long,
    val duration: Long,
    val text: String?,
    val iconRes: Int,
    val showArrow: Boolean,
    val subtitle: String?
)
