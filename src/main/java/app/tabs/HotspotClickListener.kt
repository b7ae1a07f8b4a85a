/*
 * Forwards a click on a category row to the adapter's onCategoryClick with that category's id and
 * name; the field named holder holds the adapter.
 */
package app.tabs

import android.view.View
import app.personalization.PersonalizedCategory

class HotspotClickListener(
    private val holder: HotspotAdapter,
    private val category: PersonalizedCategory
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onCategoryClick(category.id, category.name)
    }
}
