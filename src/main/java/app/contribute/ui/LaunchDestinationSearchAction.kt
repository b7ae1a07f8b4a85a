/*
 * Opens the global destination search for a result, with request code 1985, which
 * DestinationSearchFragment.onActivityResult checks for.
 */
package app.contribute.ui

import android.content.Intent
import com.zendanex.itraffic.ui.activities.GlobalDestinationSearchActivity

class LaunchDestinationSearchAction(
    private val fragment: DestinationSearchFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.activity, GlobalDestinationSearchActivity::class.java),
            1985,
        )
    }
}
