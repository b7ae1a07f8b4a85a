/*
 * On a tap, passes the bound category's id and name to the adapter's onCategoryClick, which needs
 * both to be non-null.
 */
package app.tabs

import android.view.View
import app.personalization.PersonalizedCategory

class CategoryClickListener(val adapter: CategoryAdapter, val category: PersonalizedCategory): View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onCategoryClick.invoke(category.id, category.name)
    }
}
