/*
 * Shows and hides the menu held in currentMenu inside its parent layout, with separate handling
 * for a ConstraintLayout parent and a RelativeLayout parent. show attaches the view and places it
 * either at its final edge or, when animated, just outside the parent, then posts a runnable to
 * bring it in. dismiss stops any auto-playing video, moves the view back past the edge, posts or
 * listens for its removal and then clears currentMenu. currentMenu must be set before show, and
 * updateActionButton restyles one action button of that same menu. A landscape DYNAMIC menu uses
 * the parent's right edge; every other menu uses the bottom edge.
 */
package app.views

import android.os.Handler
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import bottommenu.animation.BottomMenuContainer
import bottommenu.animation.ConstraintTransitionRunnable
import bottommenu.animation.MenuButtonModel
import bottommenu.animation.RemoveViewRunnable
import bottommenu.animation.SlideInHorizontalRunnable
import bottommenu.animation.SlideInRunnable
import bottommenu.animation.SlideInVerticalRunnable
import bottommenu.animation.TransitionEndListener
import com.example.bottommenu.bottommenuview.ACTION_TYPE
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.bottommenuview.DisplayType

class BottomMenuAnimator {
    var currentMenu: BottomMenuContainer? = null

    fun dismiss(animated: Boolean) {
        val view = this.currentMenu
        if (view == null) {
            this.currentMenu = null
            return
        }
        // The callback handed to the removal helpers does nothing.
        val action = TransitionCompletedCallback
        // Stop the auto-playing video before the menu goes away
        val mBottomMenuView = view.bottomMenuViewImpl
        if (mBottomMenuView != null) {
            val autoVideoController = mBottomMenuView.autoVideoSection
            if (autoVideoController != null) {
                val player = autoVideoController.player
                // Playback is stopped and the handler's pending callbacks and messages are removed
                // before release, so nothing queued on that handler runs against the released
                // player.
                player.playWhenReady = false
                autoVideoController.handler?.removeCallbacksAndMessages(null)
                autoVideoController.handler = null
                player.release()
            }
        }
        val parent = view.parentLayout.get()
        if (parent is ConstraintLayout) {
            if (animated) {
                val transition: Transition = ChangeBounds()
                transition.addListener(TransitionEndListener(parent, view, action))
                // Started before the constraints change, so ChangeBounds animates the move off the
                // edge. The listener receives the parent, the view and the no-op action.
                TransitionManager.beginDelayedTransition(view, transition)
            }
            val cSet = ConstraintSet()
            // A new id is generated on every call, and the constraints below refer to view.id, so
            // the id must be assigned first.
            view.id = View.generateViewId()
            cSet.d(parent)
            // Move the menu just outside the parent's right (landscape dynamic) or bottom edge
            if (view.resources.configuration.orientation == 2 && view.displayType == DisplayType.DYNAMIC) {
                cSet.c(view.id, ConstraintSet.RIGHT)
                cSet.e(view.id, ConstraintSet.LEFT, parent.id, ConstraintSet.RIGHT, 0)
            } else {
                cSet.c(view.id, ConstraintSet.BOTTOM)
                cSet.e(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.BOTTOM, 0)
            }
            cSet.a(parent)
            if (!animated) {
                // Without animation, the removal is posted to this thread's looper instead of
                // waiting for a transition to end.
                Handler().post(RemoveViewRunnable(parent, view, action))
            }
        } else if (parent is RelativeLayout) {
            Handler().postDelayed(SlideInRunnable(animated, view, action), 0L)
        }
        // Cleared in every case, including a parent of neither type, which gets no animation or
        // removal.
        this.currentMenu = null
    }


    fun show(animated: Boolean) {
        val view = this.currentMenu
        if (view != null) {
            if (view.parentLayout.get() is ConstraintLayout) {
                val parent = view.parentLayout.get() as ConstraintLayout?
                if (parent != null) {
                    val cSet = ConstraintSet()
                    view.id = View.generateViewId()
                    parent.addView(view, ConstraintLayout.LayoutParams(-1, -2))
                    cSet.d(parent)
                    // When animated, start outside the parent so the transition can slide it in
                    if (view.resources.configuration.orientation == 2 && view.displayType == DisplayType.DYNAMIC) {
                        // When animated, the menu starts past the parent's right edge; otherwise
                        // it is pinned to that edge directly.
                        if (animated) {
                            cSet.e(view.id, ConstraintSet.LEFT, parent.id, ConstraintSet.RIGHT, 0)
                        } else {
                            cSet.e(view.id, ConstraintSet.RIGHT, parent.id, ConstraintSet.RIGHT, 0)
                        }
                        cSet.e(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
                    } else {
                        if (animated) {
                            // When animated, the menu's top sits on the parent's bottom, so it
                            // starts below the parent; otherwise its bottom is pinned to the
                            // parent's bottom.
                            cSet.e(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.BOTTOM, 0)
                        } else {
                            cSet.e(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
                        }
                        cSet.e(view.id, ConstraintSet.LEFT, parent.id, ConstraintSet.LEFT, 0)
                        cSet.e(view.id, ConstraintSet.RIGHT, parent.id, ConstraintSet.RIGHT, 0)
                    }
                    cSet.a(parent)
                    if (animated) {
                        // Posted only when animated, once the starting position has been applied.
                        Handler().postDelayed(ConstraintTransitionRunnable(view, 0, parent), 0L)
                    }
                }
            } else if (view.parentLayout.get() is RelativeLayout) {
                // Clipping to the parent and its padding keeps the view from drawing outside the
                // parent while it slides in.
                val clippedParent = view.parentLayout.get() as RelativeLayout?
                clippedParent?.setClipChildren(true)
                val paddedParent = view.parentLayout.get() as RelativeLayout?
                paddedParent?.setClipToPadding(true)
                // The same slide runnable is used with or without animation; only the duration
                // differs.
                val animationDuration = if (animated) {
                    350L
                } else {
                    0L
                }
                if (view.resources.configuration.orientation != 2 || view.displayType != DisplayType.DYNAMIC) {
                    val lParams = RelativeLayout.LayoutParams(-1, -2)
                    // If the parent is gone, the rule anchor falls back to 0 and the view is never
                    // added. The slide runnable is posted so it runs after this code returns.
                    lParams.addRule(12, view.parentLayout.get()?.id ?: 0)
                    view.visibility = 4
                    val bottomHost = view.parentLayout.get() as RelativeLayout?
                    bottomHost?.addView(view, lParams)
                    Handler().post(SlideInVerticalRunnable(view, animationDuration))
                } else {
                    val cornerParams = RelativeLayout.LayoutParams(-1, -2)
                    cornerParams.addRule(11, view.parentLayout.get()?.id ?: 0)
                    cornerParams.addRule(12, view.parentLayout.get()?.id ?: 0)
                    view.visibility = 4
                    val cornerHost = view.parentLayout.get() as RelativeLayout?
                    cornerHost?.addView(view, cornerParams)
                    Handler().post(SlideInHorizontalRunnable(view, animationDuration))
                }
            }
        }
    }


    /**
     * Finds the first button whose tag equals currentID, then sets its tag to the new type and
     * replaces its icon, text, background and text colour before returning. Later calls must pass
     * the new type to find the button again. No match, or a missing section, changes nothing.
     */
    fun updateActionButton(currentID: COMMAND_TYPE, buttonData: MenuButtonModel) {
        val currentMenu = this.currentMenu
        if (currentMenu != null) {
            val section = currentMenu.bottomMenuViewImpl
            if (section != null) {
                val actionSection = section.actionSection
                if (actionSection != null) {
                    for (button in actionSection.menuButtons) {
                        if (currentID == button.getTag()) {
                            button.setTag(buttonData.type)
                            val btnDrawable = ContextCompat.getDrawable(button.context, buttonData.resID)
                            // The icon's width and height come from two dimension resources, with
                            // bounds starting at the origin.
                            btnDrawable?.setBounds(0, 0, button.resources.getDimension(2131165791).toInt(), button.resources.getDimension(2131165790).toInt())
                            button.setCompoundDrawables(btnDrawable, null, null, null)
                            button.text = buttonData.text
                            // HIGHLIGHTED buttons get one background and colour pair; every other
                            // action type gets the other.
                            if (buttonData.actionType === ACTION_TYPE.HIGHLIGHTED) {
                                button.setBackgroundResource(2131230834)
                                button.setTextColor(actionSection.container.resources.getColor(2131099779, null))
                            } else {
                                button.setBackgroundResource(2131230833)
                                button.setTextColor(actionSection.container.resources.getColor(2131099777, null))
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * A single no-op completion action shared by every dismiss call.
     */
    object TransitionCompletedCallback : () -> Unit {
        override fun invoke() {}
    }
}
