/*
 * Runs one of four deferred UI actions chosen by mode: recentring the bottom menu's action
 * buttons, redrawing a navigation line, pressing back in a personalization activity, or showing or
 * hiding the keyboard for a destination search fragment. Only mode 0 accepts a null target; the
 * other branches cast target directly and throw on null or a mismatched type.
 */
package app.dorverix

import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import app.navigation.preview.NavigationLineDrawer
import app.util.AppUtils
import app.view.util.ViewUtils
import bottommenu.animation.BottomMenuContainer
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity

class DeferredUiAction(val mode: Int, val target: Any?) : Runnable {

    // mode picks the UI action to run on target
    override fun run() {
        when (mode) {
            0 -> {
                // A missing container, menu view or action section turns mode 0 into a no-op.
                val bottomMenuContainer = target as BottomMenuContainer?
                if (bottomMenuContainer != null) {
                    val bottomMenuViewImpl = bottomMenuContainer.bottomMenuViewImpl
                    if (bottomMenuViewImpl != null) {
                        val actionSection = bottomMenuViewImpl.actionSection
                        if (actionSection != null) {
                            // Cloning copies the layout's current constraints, so applying the set
                            // changes only the edges edited below.
                            val constraintSet = ConstraintSet()
                            val constraintLayout = actionSection.container
                            constraintSet.clone(constraintLayout)
                            val buttons = actionSection.menuButtons
                            var index = 0
                            for (button in buttons) {
                                val nextIndex = index + 1
                                // Spec 0 is UNSPECIFIED, so measuredWidth becomes the button's own
                                // preferred width whatever the container's size.
                                button.measure(0, 0)
                                val binding = actionSection.binding
                                // Pin the first button to the start and the last one to the end, centering the pair
                                if (index == 0) {
                                    // Anchors 6 and 7 are ConstraintSet.START and END. Margin
                                    // example: a container 1000 px wide with buttons 300 px wide
                                    // gives (1000 - 600 - 100) / 2 = 150 px. The formula doubles
                                    // the current button's width and sets 100 px aside between the
                                    // pair, and the margin goes negative when they do not fit.
                                    constraintSet.clear(button.id, 6)
                                    constraintSet.connect(button.id, 6, constraintLayout.id, 6,
                                            (actionSection.container.measuredWidth - button.measuredWidth * 2 - 100) / 2)
                                } else if (buttons.size - 1 == index) {
                                    constraintSet.clear(button.id, 7)
                                    constraintSet.connect(button.id, 7, constraintLayout.id, 7,
                                            (actionSection.container.measuredWidth - button.measuredWidth * 2 - 100) / 2)
                                }
                                index = nextIndex
                            }
                            constraintSet.applyTo(constraintLayout)
                        }
                    }
                }
                return
            }
            1 -> {
                val navigationLineDrawer = target as NavigationLineDrawer
                navigationLineDrawer.drawRecursively()
                return
            }
            2 -> {
                val activity = target as PersonalizationSearchActivity
                activity.onBackPressed()
                return
            }
            else -> {
                val searchFragment = target as AbstractDestinationSearchFragment
                // requireActivity below throws if the fragment has no activity, so the keyboard
                // work stays behind this check.
                if (AppUtils.isFragmentActive(searchFragment)) {
                    if (searchFragment.canSearch()) {
                        val searchEditText = searchFragment.searchEditText
                        if (searchEditText != null) {
                            searchEditText.requestFocus()
                        }
                        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                        val systemService = searchFragment.requireActivity().getSystemService("input_method")
                        val inputMethodManager = systemService as InputMethodManager
                        // Flag 1 is SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(searchFragment.searchEditText, 1)
                        // Flag 2 is SHOW_FORCED, so the keyboard is shown even if the implicit
                        // request above is declined.
                        inputMethodManager.showSoftInput(searchFragment.searchEditText, 2)
                    } else {
                        val searchEditText = searchFragment.searchEditText
                        if (searchEditText != null) {
                            searchEditText.clearFocus()
                        }
                        ViewUtils.hideKeyboard(searchFragment.requireActivity())
                    }
                }
                return
            }
        }
    }
}
