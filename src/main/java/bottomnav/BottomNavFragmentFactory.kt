package bottomnav

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.zendanex.itraffic.R

/**
 * One NavHostFragment per bottom tab, kept in the main screen's container under its tag.
 */
object BottomNavFragmentFactory {

    /** Returns the tab's fragment if already added under [tag], else adds a new one for [graphId]. */
    fun create(fragmentManager: FragmentManager, tag: String, graphId: Int): NavHostFragment {
        val existing = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        if (existing != null) {
            return existing
        }
        val navHostFragment = NavHostFragment.create(graphId)
        fragmentManager.beginTransaction()
            .add(R.id.main_nav_host, navHostFragment, tag)
            .commitNow()
        return navHostFragment
    }
}
