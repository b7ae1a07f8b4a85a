/*
 * Inflates the bottom menu section into the given parent and fills its constraint container with
 * one button per MenuButtonModel, placed left to right by ConstraintSet. populateMenu adds each
 * button, styles it by its text and command, and connects it to the container or to the previous
 * entry in menuButtons; it appends the button only afterwards. When the root attaches in landscape
 * with a banner display type, the container gets a fixed height and the buttons already in
 * menuButtons are re-anchored, so populateMenu has to run before attachment for them to move.
 */
package app.ui.bottommenu

import com.zendanex.itraffic.R

import androidx.databinding.DataBindingUtil
import app.contribute.BottomMenuClickListener
import app.ui.databinding.FrameConstraintBinding
import app.ui.databinding.CustomMenuButtonBinding
import bottommenu.animation.MenuButtonModel
import bottommenu.animation.MenuCallback
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.bottommenuview.DisplayType
import java.lang.ref.WeakReference

class BottomMenuController(parentVG: ViewGroup, displayType: DisplayType) {
    /**
     * attachToParent is true, so the inflated layout is added to parentVG at once.
     */
    @JvmField
    val binding = DataBindingUtil.inflate<FrameConstraintBinding>(LayoutInflater.from(parentVG.context), R.layout.section_menu_action
    ,parentVG,true, null
    )
    @JvmField
    val container = binding.menuButtonContainer
    @JvmField
    val menuButtons = ArrayList<Button>()
    @JvmField
    var listener : WeakReference<MenuCallback>? = null
    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) {
                val orientation = binding.root.resources.configuration.orientation
                // A banner in landscape gets a fixed height and the buttons are re-anchored vertically
                if (orientation == Configuration.ORIENTATION_LANDSCAPE && displayType == DisplayType.BANNER) {
                    container.layoutParams.height = container.resources.getDimension(R.dimen.bottom_menu_height).toInt()
                    // The root's layout params are replaced so it wraps its width and fills its
                    // parent's height.
                    binding.root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT)
                    menuButtons.forEach { child ->
                        val set = ConstraintSet()
                        // ConstraintSet keys constraints by view id, so a button without one gets
                        // a generated id before the set is cloned.
                        if (child.id == View.NO_ID)
                            child.id = View.generateViewId()
                        set.clone(container)
                        set.clear(child.id, ConstraintSet.TOP)
                        set.clear(child.id, ConstraintSet.BOTTOM)
                        // Top and bottom are cleared and reconnected with a 22 margin each. The
                        // set is cloned and applied per button, so each pass keeps what was
                        // applied for the buttons before it.
                        set.connect(child.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP, 22)
                        set.connect(child.id, ConstraintSet.BOTTOM, container.id, ConstraintSet.BOTTOM, 22)
                        set.applyTo(container)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    fun populateMenu(items:List<MenuButtonModel>){
        val tabItemCount = items.size
        items.forEachIndexed { index, buttonItem ->
            val itemBinding = DataBindingUtil.inflate<CustomMenuButtonBinding>(LayoutInflater.from(container.context), R.layout.custom_menu_button, container, false, null)
            (itemBinding.menuButton).let {
                // The button is added to the container and given its id before clone, because
                // clone copies constraints only for children already present, keyed by their ids.
                container.addView(it)
                it.text = buttonItem.text
                val command = buttonItem.type
                // E.g. the THUMBSUP command gives the description bottom_menu_THUMBSUP; the tag
                // holds the command itself.
                it.contentDescription = "bottom_menu_"+command.name
                val drawable = androidx.core.content.ContextCompat.getDrawable(it.context, buttonItem.resID)
                it.setTag(command)
                val thumbsUptext = container.resources.getString(R.string.thumb_arrow_up)
                // The checks below run in order and a later match replaces the background set
                // here, e.g. a button whose text matches but whose command is THUMBSUP ends with
                // the normal oval.
                if (buttonItem.text.equals(thumbsUptext)){
                    it.background = container.resources.getDrawable(R.drawable.oval_pink_button,null)
                    it.setTextColor(container.resources.getColor(R.color.hk_red))
                }
                if (drawable!=null) {
                    drawable.setBounds(0, 0, it.resources.getDimension(R.dimen.textview_drawable_width).toInt(), it.resources.getDimension(R.dimen.textview_drawable_height).toInt())
                    it.setCompoundDrawables(drawable, null, null, null)
                }
                val set = ConstraintSet()
                it.id = View.generateViewId()
                set.clone(container)
                // The first button starts at the container's start. Each later one starts 10 after
                // the previous button, looked up by index in menuButtons, so this needs
                // menuButtons to hold only this call's buttons.
                if (index == 0) {
                    set.connect(it.id, ConstraintSet.START, container.id, ConstraintSet.START, 0)
                } else {
                    set.connect(it.id, ConstraintSet.START,menuButtons[index-1].id,ConstraintSet.END,10)
                }
                if (command.equals(COMMAND_TYPE.THUMBSUP_SELECTED)){
                    it.background = container.resources.getDrawable(R.drawable.oval_pink_button,null)
                    it.setTextColor(container.resources.getColor(R.color.hk_red))
                }
                if (command.equals(COMMAND_TYPE.THUMBSDOWN_SELECTED)){
                    // Connecting START again replaces the 10 margin set above with 32.
                    set.connect(it.id, ConstraintSet.START, menuButtons[index-1].id, ConstraintSet.END, 32)
                    it.background = container.resources.getDrawable(R.drawable.oval_pink_button,null)
                    it.setTextColor(container.resources.getColor(R.color.hk_red))
                }
                if (command.equals(COMMAND_TYPE.THUMBSUP)){
                    it.background = container.resources.getDrawable(R.drawable.oval_normal_button,null)
                    it.setTextColor(container.resources.getColor(R.color.hk_red))
                }
                if (command.equals(COMMAND_TYPE.THUMBSDOWN)){
                    set.connect(it.id, ConstraintSet.START,menuButtons[index-1].id,ConstraintSet.END,32)
                    it.background = container.resources.getDrawable(R.drawable.oval_normal_button,null)
                    it.setTextColor(container.resources.getColor(R.color.hk_red))
                }
                // Only the last button is also tied to the container's end. With a single item,
                // index 0 is both first and last, so it is tied at both sides.
                if ((tabItemCount-1) == index) {
                    set.connect(it.id, ConstraintSet.END, container.id, ConstraintSet.END, 0)
                }
                // Every button is tied to the container's top and bottom with no margin, which
                // centres it vertically.
                set.connect(it.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP, 0)
                set.connect(it.id, ConstraintSet.BOTTOM, container.id, ConstraintSet.BOTTOM, 0)
                set.applyTo(container)
                menuButtons.add(it)
                it.setOnClickListener(
                    BottomMenuClickListener(this, 1 ,items))
            }
        }
    }
}
