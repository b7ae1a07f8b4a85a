/*
 * Forwards any click on its view to the adapter's onAttractionClick, passing the attraction
 * captured when the listener was built.
 */
package app.tabs

import android.view.View
import app.personalization.Attraction

class AttractionClickListener(
    private val adapter: AttractionAdapter,
    val attraction: Attraction) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onAttractionClick(attraction)
    }
}
