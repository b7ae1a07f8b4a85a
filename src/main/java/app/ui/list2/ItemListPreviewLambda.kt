/*
 * Calls ItemListScreen.ItemList for the model with the composer and flag value 8. It skips instead
 * when the change flags show nothing changed and the composer is skipping.
 */
package app.ui.list2

import androidx.compose.runtime.Composer

internal class ItemListPreviewLambda(
  private val model: ItemListModel
) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, changed: Int) {
    if (changed and 0b1011 == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      ItemListScreen.ItemList(
        model,
        composer,
        8
      )
    }
  }
}
