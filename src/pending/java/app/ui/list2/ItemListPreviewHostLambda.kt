package app.ui.list2

import androidx.compose.runtime.Composer
import app.stadium.ui.ParkingContent

internal class ItemListPreviewHostLambda(
  private val model: ItemListModel
) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, changed: Int) {
    if (changed and 0b1011 == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The content passed to ParkingContent is built from a ContentHost holding this model, under
      // a fixed key.
      ParkingContent(
        i0.b_2.b(-1726263343, composer, ContentHost(1, model)),
        composer,
        6
      )
    }
  }
}
