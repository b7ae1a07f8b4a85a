package app.discover

/**
 * Recomputes the right inset of the map and reapplies all insets.
 */
class SheetRefreshAction(
  /**
   * the controller whose insets are updated
   */
  private val owner: MapInsetsController
) : () -> Unit {
  override fun invoke() {
    // The right inset takes the toolbar height; the others are reapplied unchanged.
    owner.right = owner.toolbarHeight
    val insets = owner.right
    owner.applyInsets(owner.left, owner.top, insets, owner.bottom, true)
  }
}
