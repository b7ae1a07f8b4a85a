/*
 * Pops the reselected tab's navigation stack back to its graph's start destination. It finds the
 * tab's NavHostFragment by the tag that graphIdToTagMap holds for the menu item id.
 */
package ui

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Tapping the selected tab again pops that tab's back stack to its graph's start destination.
 */
class TabReselectListener(
    val graphIdToTagMap: SparseArray<String>,
    val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // A missing map entry or a tag with no NavHostFragment makes this cast throw.
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        // false keeps the start destination itself on the stack.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
