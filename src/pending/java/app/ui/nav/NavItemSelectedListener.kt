/*
 * Handles menu selections for a bottom navigation view. Reselecting the current item clears that
 * tab's navigation stack and consumes the event. Any other selection goes to the view's selected
 * listener.
 */
package app.ui.nav

import android.util.SparseArray
import android.view.MenuItem

import androidx.appcompat.view.menu.MenuBuilder
import androidx.car.app.c_2
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class NavItemSelectedListener(navView: BottomNavigationView) :
    MenuBuilder.Callback {
    val navView: NavigationBarView = navView

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val onNavigationItemReselectedListener = navView.reselectedListener
        return if (onNavigationItemReselectedListener != null && item.itemId == navView.selectedItemId) {
            // Reselecting the current tab pops its back stack to the graph's start destination
            val reselectHandler = onNavigationItemReselectedListener as c_2
            // Both casts throw if the reselected listener is not a c_2.
            val graphIdToTagMap = reselectHandler.a as SparseArray<*>
            val fragmentManager = reselectHandler.b as FragmentManager
            // The item id is looked up in the map to get a fragment tag. A missing tag or fragment
            // makes the cast on the next line throw.
            val fragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId] as String?)
            val navController = (fragment as NavHostFragment).navController
            // Passing false keeps the start destination itself on the stack.
            navController.popBackStack(navController.graph.startDestinationId, false)
            true
        } else {
            val onNavigationItemSelectedListener = navView.selectedListener
            // The result is false when there is no listener, and otherwise the negation of the
            // listener's answer.
            onNavigationItemSelectedListener != null && !onNavigationItemSelectedListener.onNavigationItemSelected(item)
        }
    }

    /**
     * Menu mode changes need no handling.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {}
}
