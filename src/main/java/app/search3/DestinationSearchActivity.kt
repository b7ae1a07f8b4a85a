/*
 * Base activity for destination search. Subclasses supply the search fragment, which onCreate adds
 * to the container. A selected Destination goes back to the caller as an OK result under the
 * "DESTINATION" extra, and then the activity finishes. If building or setting that result throws,
 * the error is logged and an OK intent with no extras is returned instead.
 */
package app.search3

import com.zendanex.itraffic.R
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.logging.AppLogger
import app.map.ui.BaseActivity
import app.navigation2.EventSelectionListener
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.msgcommons.entity.Destination

abstract class DestinationSearchActivity : BaseActivity(), EventSelectionListener {

    override fun onSelected(destination: Destination) {
        try {
            // Putting the destination into the intent can throw; on failure, the catch below still
            // finishes the activity.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("DESTINATION", destination) })
            finish()
        } catch (e: Exception) {
            AppLogger.logError("search result serialization issue", "destination : $destination with Exception $e")
            // fall back to an empty result
            try {
                // The caller still gets RESULT_OK, but with no DESTINATION extra, so it has to
                // handle a missing extra.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } catch (e: Exception) {
                // nothing more to do
            }
        }
    }

    /**
     * Subclasses pick which search screen is shown; it is called from onCreate after the container
     * layout exists.
     */
    abstract fun createSearchFragment(): AbstractDestinationSearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        val window = window
        // Clearing translucent status and letting the window draw bar backgrounds is what makes
        // the transparent status colour set below take effect, with the content laid out under the
        // status bar.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        val fragment = createSearchFragment()
        supportFragmentManager.beginTransaction().add(
            R.id.mainFragmentContainer,
            fragment
        ).commit()
    }
}
