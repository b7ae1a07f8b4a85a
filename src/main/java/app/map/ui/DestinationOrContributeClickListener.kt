/*
 * Handles a click in one of two ways chosen by selector. With 0, the owner is a
 * DestinationDetailsActivity and the click acts as back. Any other value treats the owner as a
 * MoreFragment and opens ContributeActivity. An owner that doesn't match the selector fails the
 * cast.
 */
package app.map.ui

import android.content.Intent
import android.view.View
import com.zendanex.itraffic.modules.contribute.activities.ContributeActivity
import com.zendanex.itraffic.modules.more.fragments.MoreFragment
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity

class DestinationOrContributeClickListener(private val selector: Int, owner: Any?) :
    View.OnClickListener {
    private val owner: Any?
    override fun onClick(v: View) {
        when (selector) {
            0 -> (owner as DestinationDetailsActivity).onBackPressed()
            else -> {
                val fragment = owner as MoreFragment
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        ContributeActivity::class.java
                    )
                )
            }
        }
    }

    init {
        this.owner = owner
    }
}
