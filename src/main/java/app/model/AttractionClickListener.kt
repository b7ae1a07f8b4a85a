/*
 * Forwards a click on the cell to the holder's listener, passing the attraction captured when the
 * cell was bound.
 */
package app.model

import android.view.View
import app.personalization.Attraction

class AttractionClickListener(private val holder: ComponentBinding, private val attraction: Attraction) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener(attraction)
    }
}
