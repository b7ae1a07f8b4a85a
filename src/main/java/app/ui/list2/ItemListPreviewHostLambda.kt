/*
 * Shows the item list inside ParkingContent. It wraps an ItemListPreviewLambda for the model in a
 * composable lambda and passes it as content. It skips when the flags masked with 0b1011 equal
 * 0b0010 and the composer is skipping; for example, changed=2 skips, but changed=3 runs.
 */
package app.ui.list2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.stadium.ui.ParkingContent

internal class ItemListPreviewHostLambda(
  private val model: ItemListModel
) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, changed: Int) {
    if (changed and 0b1011 == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ParkingContent(
        composableLambda(composer, -1726263343, true, ItemListPreviewLambda(model)),
        composer,
        6
      )
    }
  }
}
