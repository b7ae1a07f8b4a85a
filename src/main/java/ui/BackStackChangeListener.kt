/*
 * Keeps bottom navigation consistent after back-stack changes. When the first graph is not marked
 * current and no back-stack entry named after the first fragment remains, it selects the first
 * graph's item. It also restarts any selected NavController whose current destination is null.
 * State arrives in Ref holders and LiveData, so holders also given to BottomNavSelectionListener
 * reflect its updates.
 */
package ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class BackStackChangeListener(
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val firstFragmentTag: String?,
    private val bottomNav: BottomNavigationView,
    private val firstFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!isOnFirstFragment.element) {
            // Select the first item when the first fragment's entry is not on the back stack
            val startDestinationFragmentTag = firstFragmentTag!!
            val childFragmentManager = fragmentManager
            val backStackSize = childFragmentManager.backStackEntryCount
            var isOnBackStack = false
            for (index in 0 until backStackSize) {
                val name = childFragmentManager.getBackStackEntryAt(index).name
                if (name == startDestinationFragmentTag) {
                    isOnBackStack = true
                    break
                }
            }
            if (!isOnBackStack) {
                // Changing the selected item runs the view's selection listener, which switches
                // back to the first graph.
                bottomNav.selectedItemId = firstFragmentGraphId!!.element
            }
        }
        // Reset the graph if the currentDestination is not valid
        val controller = selectedNavController!!.value
        if (controller != null && controller.currentDestination == null) {
            // Navigating to the graph's own id starts it again at its start destination.
            controller.navigate(controller.graph.id)
        }
    }

}
