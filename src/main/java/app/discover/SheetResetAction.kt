package app.discover

/**
 * Reapplies the map insets from freshly computed heights, with the first inset reset to zero.
 */
class SheetResetAction(
  /**
   * the controller whose insets are updated
   */
  private val owner: MapInsetsController
) : () -> Unit {
  override fun invoke() {
    // The left inset is zeroed. Top, right and bottom are recomputed rather than read from the
    // fields.
    owner.applyInsets(
      0,
      owner.statusAndToolbarHeight,
      owner.toolbarHeight,
      owner.peekHeight,
      true
    )
  }
}
