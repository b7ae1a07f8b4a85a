/*
 * Switches between per-tab NavHostFragments when a bottom-navigation item is chosen, using the tag
 * map to find each tab's fragment. Leaving the first tab is recorded as one back-stack transaction
 * named after the first fragment. Popping it, by back or by choosing another tab, returns to the
 * first tab, and BackStackChangeListener looks for that same name. After a switch it records the
 * selected tag, the first-tab flag and the selected NavController.
 */
package ui

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class BottomNavSelectionListener(
    private val onNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener,
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The wrapped listener runs first on every selection, and its result is ignored.
        onNavigationItemSelectedListener.onNavigationItemSelected(item)

        // Once state is saved, a commit would throw, so the selection is refused.
        return if (fragmentManager!!.isStateSaved) {
            false
        } else {
            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
            // Reselecting the current tab returns false and changes nothing.
            if (selectedItemTag.element != newlySelectedItemTag) {
                val startDestFragmentTag = firstFragmentTag
                // Pop the back stack back to the first fragment's entry:
                fragmentManager.popBackStack(startDestFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // Throws if no fragment has this tag or if it is not a NavHostFragment.
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                // Switch to the selected graph unless it is the first one:
                if (startDestFragmentTag != newlySelectedItemTag) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.setCustomAnimations(
                        R.anim.nav_default_enter_anim,
                        R.anim.nav_default_exit_anim,
                        R.anim.nav_default_pop_enter_anim,
                        R.anim.nav_default_pop_exit_anim
                    )
                    transaction.attach(selectedFragment)
                    // Making it primary lets its NavController handle system back first.
                    transaction.setPrimaryNavigationFragment(selectedFragment)
                    for (i in 0 until graphIdToTagMap.size()) {
                        val fragmentTag = graphIdToTagMap.valueAt(i)
                        if (fragmentTag != newlySelectedItemTag) {
                            val startDestinationFragment: Fragment = fragmentManager.findFragmentByTag(
                                startDestFragmentTag
                            )!!
                            transaction.hide(startDestinationFragment)
                        }
                    }
                    // Named after the first fragment so that the pop above and
                    // BackStackChangeListener can find it.
                    transaction.addToBackStack(startDestFragmentTag)
                    transaction.setReorderingAllowed(true)
                    transaction.commit()
                }
                // Update the tag and boolean tracking the currently selected destination
                selectedItemTag.element = newlySelectedItemTag
                isOnFirstFragment.element = newlySelectedItemTag == startDestFragmentTag
                // Emit the NavController corresponding to the selected item
                selectedNavController.value = selectedFragment.navController
                // Returning true marks the item as selected in the view.
                true
            } else {
                false
            }
        }
    }

}
