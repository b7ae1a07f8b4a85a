/*
 * Forwards each click to the onSelected callback with the item this listener was built for.
 */
package app.discover

import android.view.View
import app.map.items.MainMapLowerSheetItem

class MicroAppClickListener(
  private val onSelected: (MainMapLowerSheetItem) -> Unit, private val item: MainMapLowerSheetItem
) : View.OnClickListener {
  override fun onClick(view: View?) {
    onSelected(item)
  }
}
