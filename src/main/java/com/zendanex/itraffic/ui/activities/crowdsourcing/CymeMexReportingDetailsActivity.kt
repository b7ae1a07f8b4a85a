/*
 * Lets the user pick one subcategory of a crowd-sourced report category and add an optional
 * comment and image before finishing with a boolean result. onCreate reads the category from the
 * intent, keeps the store's subcategories whose parentId matches it, wraps them in UI elements and
 * lays them out as a portrait grid or a landscape list. The fields selectedIndex, subCategories
 * and uiElements are shared by every click handler and the state save/restore, so they must stay
 * aligned. Comment text comes back from ReportCommentActivity under request code 1977, and image
 * picking is delegated to ImageHandler.
 */
package com.zendanex.itraffic.ui.activities.crowdsourcing

import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cymemex.adapters.GridSpacingDecoration
import app.cymemex.adapters.MoreSubCategoryAdapter
import adapters.MoreSubCategoryClickListener
import app.cymemex.adapters.SubCategoryAdapter
import adapters.SubCategoryItemClickListener
import app.map.ui.BaseActivity
import com.zendanex.itraffic.ui.utils.ImageHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.CymeMexCategoriesContainer
import com.zendanex.itraffic.entity.CymeMexCategory
import com.zendanex.itraffic.entity.CymeMexSubCategory
import com.zendanex.itraffic.entity.CymeMexSubCategoryUIElement
import com.zendanex.itraffic.utils.NavigationUtils
import com.squareup.picasso.Picasso
import app.databinding2.CrowdSourceReportDetailsBinding
import app.events.parsers.GeofenceUpdater
import app.stores.CymeMexCategoryStore
import app.util.AppUtils

class CymeMexReportingDetailsActivity : BaseActivity() , SubCategoryItemClickListener,
        MoreSubCategoryClickListener
{
    companion object
    {
        const val INITIAL_FLAG: Int = 0
    }
    // Nullable so methods outside onCreate can reach the views. They use it with !!, so they
    // assume onCreate has already set it.
    var binding : CrowdSourceReportDetailsBinding? = null

    lateinit var category: CymeMexCategory

    // Only ever set to true, by highlightSendButton. It is saved and restored so the send button's
    // highlight survives recreation.
    var isSendEnabled: Boolean = false
    var isLandscape: Boolean = false
    var adapter: MoreSubCategoryAdapter? = null
    var imageHandler: ImageHandler? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var reportLocation: Location? = null
    var isFromCurrentLocation: Boolean = false

    // Sorted children of category; its indices are what selectedIndex refers to.
    var subCategories: List<CymeMexSubCategory> = emptyList()

    // The cells the adapter shows. In portrait this can include empty placeholders and a trailing
    // "more" cell, so a position here does not always match a position in subCategories.
    var uiElements: List<CymeMexSubCategoryUIElement> = emptyList()
    // -1 means nothing is selected; the save/restore code checks for values above -1.
    var selectedIndex = -1
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val binding = CrowdSourceReportDetailsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Cast without a null check, so the caller must put a CymeMexCategory under this key.
        category = intent.getSerializableExtra("CROWD_SOURCE_CATEGORY") as CymeMexCategory
        val allSubCategories = (CymeMexCategoryStore.instance.get() as CymeMexCategoriesContainer).subcategories

        // A subcategory belongs here only when its parentId equals this category's id; the store's
        // own comparator sets the order.
        subCategories = allSubCategories.filter { it.parentId == category.id }.sortedWith(CymeMexCategoryStore.instance.SubcategoryOrderComparator()).toMutableList()

        reportLocation = intent.getParcelableExtra("CROWD_SOURCE_REPORT_LOCATION")
        isFromCurrentLocation = intent.getBooleanExtra("CROWD_SOURCE_REPORT_IS_FROM_CURRENT_LOCATION", false)
        // The orientation is read once here, and later code that sizes or selects elements
        // branches on it.
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape)
        {
            binding.label.text = NavigationUtils.pickByLocale(category.nameAr, category.nameEn)
        }
        else
        {
            binding.label.setText(R.string.str_recent_updates_crowd_sourcing_screen)
        }
        if (!isLandscape)
        {
            binding.subtitle?.text = NavigationUtils.pickByLocale(category.nameAr, category.nameEn)
            val pixelWidth = resources.getDimension(R.dimen.icon_width).toInt()
            val pixelHeight = resources.getDimension(R.dimen.icon_height).toInt()
            Picasso.get()
                    .load(GeofenceUpdater.buildUrl(pixelWidth, category.image))
                    .resize(pixelWidth, pixelHeight)
                    .centerInside()
                    .into(binding.icon, null)
        }

        if (isLandscape)
        {
            uiElements = subCategories.map { subCategory -> CymeMexSubCategoryUIElement(subCategory) }.toMutableList()
        }
        else
        {
            val testElements: MutableList<CymeMexSubCategoryUIElement> = mutableListOf()

            // Portrait pads the grid to full rows of three. With 2 subcategories this gives 2 real
            // cells and 1 empty one; with 4 it gives 6 cells, 2 of them empty placeholders.
            if (subCategories.size <= 3)
            {
                for (index in 0..2)
                {
                    if (index < subCategories.size)
                    {
                        val categoryToAdd: CymeMexSubCategory = subCategories[index]
                        testElements.add(CymeMexSubCategoryUIElement(categoryToAdd))
                    }
                    else
                    {
                        testElements.add(CymeMexSubCategoryUIElement(null))
                    }
                }
            }
            else if (subCategories.size <= 6)
            {
                for (index in 0..5)
                {
                    if (index < subCategories.size)
                    {
                        val categoryToAdd: CymeMexSubCategory = subCategories[index]
                        testElements.add(CymeMexSubCategoryUIElement(categoryToAdd))
                    }
                    else
                    {
                        testElements.add(CymeMexSubCategoryUIElement(null))
                    }
                }
            }
            else
            {
                // More than six: only the first five are shown directly. With 8 subcategories,
                // indices 0–4 fill cells 0–4, and indices 5–7 are reached through the "more" cell.
                for (index in 0..4)
                {
                    val categoryToAdd: CymeMexSubCategory = subCategories[index]
                    testElements.add(CymeMexSubCategoryUIElement(categoryToAdd))
                }
                // The second argument marks this as the "more" cell, which opens the bottom sheet
                // in onSubCategoryItemClick.
                testElements.add(CymeMexSubCategoryUIElement(null, true))
            }
            uiElements = testElements
        }       

        // Hides the image and comment rows when the category does not allow those inputs.
        if (!category.imageUploadAllowed)
        {
            binding.container.visibility = View.GONE
        }

        if (!category.commentAllowed)
        {
            binding.row.visibility = View.GONE
        }

        binding.caption.setOnClickListener(ShowClickListener());
        binding.actionButton.setOnClickListener(HideClickListener());
        (findViewById<View>(R.id.send) as Button).setOnClickListener(app.clicks.FavouriteClickListener(this, 0))
        binding.container.setOnClickListener(DirectionClickListener())
        binding.row.setOnClickListener(ReportClickListener())
        binding.badgeIcon.setOnClickListener(MultiActionClickListener())

        // With zero or one subcategory there is nothing to choose, so the list is hidden and index
        // 0 is preselected.
        if (subCategories.size > 1)
        {
            if (isLandscape)
            {
                adapter = MoreSubCategoryAdapter(this, uiElements, this)

                val decoration : DividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
                decoration.setDrawable(getDrawable(R.drawable.recipe_divider_without_padding)!!)

                binding.list.addItemDecoration(decoration)
                binding.list.adapter = adapter
            }
            else
            {
                val layoutManager = GridLayoutManager(this, 3)
                binding.list.layoutManager = layoutManager
                adapter = MoreSubCategoryAdapter(this, uiElements, this)
                binding.list.addItemDecoration(GridSpacingDecoration())
                binding.list.adapter = adapter
            }
        }
        else
        {
            selectedIndex = 0
            highlightSendButton()

            binding.list.visibility = View.GONE
        }

        // Works out how much height the fixed parts use and centres the footer in whatever space
        // is left.
        val displayMetrics : DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height : Double = displayMetrics.heightPixels.toDouble()
        val width : Double = displayMetrics.widthPixels.toDouble()

        // is top margin required
        var freeVerticalSpace = height
        var spaceUsed = 0.0

        spaceUsed += resources.getDimension(R.dimen.profile_image_size)

        if (!isLandscape)
        {
            spaceUsed += resources.getDimension(R.dimen.profile_header_spacing)
        }

        // getIdentifier returns 0 when the system dimension is absent, so the status bar then
        // counts as 0 pixels.
        var resourceId : Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight: Int = 0
        if (resourceId > 0)
        {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        spaceUsed += statusBarHeight.toDouble()

        var columns = 0.0

        if (!isLandscape)
        {

            // Portrait adds one third of the screen width per grid row. With 5 subcategories,
            // columns is 2.0, so on a 1080-pixel-wide screen 720 pixels are added.
            when (subCategories.size)
            {
                0 -> columns = 0.0
                in 1..1 -> columns = 0.0
                in 2..3 -> columns = 1.0
                else -> columns = 2.0
            }
            spaceUsed += (width * (columns / 3.0))
        }
        else
        {
            // Landscape uses a single fixed list height, but only when the list is shown.
            if (subCategories.size <= 1)
            {
                columns = 0.0
            }
            else
            {
                columns = resources.getDimension(R.dimen.crowd_source_sub_category_list_height).toDouble()
            }
            spaceUsed += columns
        }

        spaceUsed += resources.getDimension(R.dimen.report_type_description_padding)

        spaceUsed += resources.getDimension(R.dimen.item_spacing)

        val buttonHeight : Double = 0.0
        spaceUsed += buttonHeight

        freeVerticalSpace -= spaceUsed

        // Example: height 1920 and 1200 pixels used leaves 720 free, so the footer's top margin
        // becomes 360. When nothing is free, the margin stays as it was.
        if (freeVerticalSpace > 0)
        {
            val params = binding.footer.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = (freeVerticalSpace / 2).toInt()
            binding.footer.layoutParams = params
        }

        // Must follow the category assignment, because updateCommentHint reads category.id.
        updateCommentHint()

        // The system bar background flag must be set, and translucent status cleared, for
        // statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (isLandscape)
        {
            window.statusBarColor = getColor(R.color.camera_options_background)
        }
        else
        {
            window.statusBarColor = getColor(R.color.report_bar_overlay)
        }

        imageHandler = ImageHandler(this, binding.avatar, null)
    }

    // Handles cells from the main grid or list and from the bottom sheet. A placeholder cell has
    // no subcategory and is not the "more" cell, so clicking it does nothing.
    override fun onSubCategoryItemClick(subCategory: CymeMexSubCategoryUIElement)
    {
        // show a modal listing all the items after the first 5 entries

        if (subCategory.isMoreElement)
        {
            // The sheet lists every subcategory from index 5 onward, so it matches the five cells
            // shown before the "more" cell.
            val actionElements : MutableList<CymeMexSubCategoryUIElement> = subCategories.subList(5, subCategories.size).map { subCategory -> CymeMexSubCategoryUIElement(subCategory) }.toMutableList()

            // Marks the current choice in the sheet only when it came from the overflow part of
            // the list.
            if (selectedIndex >= 5)
            {
                actionElements.find { actionElement -> subCategories[selectedIndex] == actionElement.cymeMexSubCategory }?.isSelected = true
            }

            bottomSheetDialog = BottomSheetDialog(this@CymeMexReportingDetailsActivity, R.style.BottomSheetDialogCustomTheme)

            val actionView : View = layoutInflater.inflate(R.layout.layout_more_items, null)

            val dividerItemDecoration : DividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(getDrawable(R.drawable.recipe_divider)!!)

            val itemListView : RecyclerView = actionView.findViewById<RecyclerView>(R.id.more_items_list)!!
            itemListView.addItemDecoration(dividerItemDecoration)

            // Height needed by the sheet, worked out as item count times item height plus one
            // margin. If that reaches the screen height minus the status bar, the list gets bottom
            // padding.
            val dialogHeight : Double = ((actionElements.size.toDouble() * resources.getDimension(R.dimen.crowd_source_action_list_item_height)) + resources.getDimension(R.dimen.crowd_source_action_list_item_top_bottom_printable_margin))

            val displayMetrics : DisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            var free : Double = displayMetrics.heightPixels.toDouble()

            val resourceId : Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0)
            {
                free -= resources.getDimensionPixelSize(resourceId)
            }

            if ((free - dialogHeight) <= 0.0)
            {
                itemListView.setPadding(0, 0, 0, resources.getDimension(R.dimen.crowd_source_action_list_item_top_bottom_printable_margin).toInt())
            }

            val dialogTitle : TextView = actionView.findViewById<TextView>(R.id.more_items_title)!!
            dialogTitle.setOnClickListener(ViewActionClickListener())

            // Landscape shows two columns in the sheet and portrait shows one.
            val spanCount : Int = if (isLandscape) 2 else 1
            itemListView.layoutManager = GridLayoutManager(this, spanCount)
            val adapter : SubCategoryAdapter = SubCategoryAdapter(this@CymeMexReportingDetailsActivity, actionElements, this@CymeMexReportingDetailsActivity)
            itemListView.adapter = adapter

            bottomSheetDialog?.setContentView(actionView)
            bottomSheetDialog?.show()
        }
        else if (subCategory.cymeMexSubCategory != null)
        {
            // Finds the selected subcategory by id, because the clicked element is a wrapper and
            // not the subcategory itself.
            subCategories.forEachIndexed { index, cymemexSubCategory ->
                if (cymemexSubCategory.id == subCategory.cymeMexSubCategory!!.id)
                {
                    selectedIndex = index
                }
            }

            highlightSendButton()

            // Picking a visible cell resets the "more" cell's label, which selectSubCategory may
            // have replaced with an overflow item's name.
            val moreElement = uiElements.find { element -> element.isMoreElement }
            moreElement?.theMoreElementCustomLabel = getString(R.string.str_more)

            // Selects only the cell that equals the clicked element and clears all the others.
            uiElements.forEach { element -> element.isSelected = element == subCategory }

            adapter?.notifyDataSetChanged()
        }
    }

    // The caller reads a boolean under REPORT_DETAILS_RESULT. The back action and actionButton
    // both pass false here.
    fun finishWithResult(allowNotification: Boolean)
    {
        val intent = Intent()
        intent.putExtra("REPORT_DETAILS_RESULT", allowNotification)
        setResult(RESULT_OK, intent)
        finish()
    }

    // Passes every result to ImageHandler first, then handles the comment screen's result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        imageHandler?.onActivityResult(requestCode, resultCode, data)

        // An empty or missing comment puts back the category's hint text instead of leaving the
        // title blank.
        if (requestCode == 1977 && resultCode == RESULT_OK && data != null)
        {
            val comment = data.getStringExtra("REPORT_COMMENT_RESULT")
            if (comment.isNullOrEmpty())
            {
                updateCommentHint()
            }
            else
            {
                binding!!.title.text = comment
            }
        }
    }

    override fun onBackPressed()
    {
        finishWithResult(false)
    }

    // Closes any open bottom sheets together with the activity.
    override fun onDestroy()
    {
        super.onDestroy()

        imageHandler?.bottomSheetDialog?.dismiss()
        bottomSheetDialog?.dismiss()
    }

    // Each key except the send flag is written only when it has a value. onRestoreInstanceState
    // checks for each one before using it.
    override fun onSaveInstanceState(icicle: Bundle)
    {
        super.onSaveInstanceState(icicle)

        if (AppUtils.isStringNotEmpty(binding!!.title.text.toString()))
        {
            icicle.putString("SAVE_STATE_COMMENT_KEY", binding!!.title.text.toString())
        }
        if (selectedIndex > -1)
        {
            icicle.putInt("SAVE_STATE_SELECTED_SUBCATEGORY_KEY", selectedIndex)
        }
        icicle.putBoolean("SAVE_STATE_SEND_BUTTON_ENABLED_KEY", isSendEnabled)
        if (imageHandler?.imageBytes != null)
        {
            icicle.putByteArray("SAVE_STATE_IMAGE_BYTES_KEY", imageHandler?.imageBytes)
        }
    }

    // The framework calls this after onCreate, so uiElements and adapter already exist when
    // selectSubCategory runs.
    override fun onRestoreInstanceState(savedInstanceState: Bundle)
    {
        super.onRestoreInstanceState(savedInstanceState)

        val comment = savedInstanceState.getString("SAVE_STATE_COMMENT_KEY")
        if (comment != null)
        {
            binding!!.title.text = savedInstanceState.getString("SAVE_STATE_COMMENT_KEY")
        }
        if (savedInstanceState.getBoolean("SAVE_STATE_SEND_BUTTON_ENABLED_KEY"))
        {
            highlightSendButton()
        }
        if (savedInstanceState.getByteArray("SAVE_STATE_IMAGE_BYTES_KEY") != null)
        {
            imageHandler?.imageBytes = savedInstanceState.getByteArray("SAVE_STATE_IMAGE_BYTES_KEY")!!
        }
        // The -1 default matches the case where no key was saved because nothing was selected.
        if (savedInstanceState.getInt("SAVE_STATE_SELECTED_SUBCATEGORY_KEY",-1) > -1)
        {
            selectedIndex = savedInstanceState.getInt("SAVE_STATE_SELECTED_SUBCATEGORY_KEY",-1)
            selectSubCategory(selectedIndex)
        }
    }

    // Replaces the picked image views with the placeholder icon after a load failure.
    fun showLoadError()
    {
        Toast.makeText(this, getString(R.string.str_loading_err), INITIAL_FLAG).show()
        binding!!.badgeIcon.visibility = View.GONE
        binding!!.avatar.visibility = View.GONE
        binding!!.avatarIcon.visibility = View.VISIBLE
    }

    // Tapping the sheet's title closes the sheet.
    inner class ViewActionClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            bottomSheetDialog?.dismiss()
        }
    }

    // Opens the comment screen; its result comes back to onActivityResult under request code 1977.
    inner class ShowClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            startActivityForResult(ReportCommentActivity.newExternalIntent(this@CymeMexReportingDetailsActivity), 1977)
        }
    }

    inner class HideClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            finishWithResult(false)
        }
    }

    inner class FavouriteClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
        }
    }

    // Opens ImageHandler's own sheet for choosing an image.
    inner class DirectionClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            imageHandler?.showBottomSheet()
        }
    }

    inner class ReportClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            startActivityForResult(ReportCommentActivity.newExternalIntent(this@CymeMexReportingDetailsActivity), 1977)
        }
    }

    // Clears the image held by ImageHandler.
    inner class MultiActionClickListener: View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            imageHandler?.clearImage()
        }
    }

    // Called for a choice made in the bottom sheet. The !! means the chosen id must exist in
    // subCategories.
    override fun onMoreSubCategorySelected(subCategory: CymeMexSubCategoryUIElement)
    {
        // Turns the sheet item back into its index in the full sorted list.
        val index = subCategories.mapIndexed { index, cymemexSubCategory -> Pair(index, cymemexSubCategory) }.find { item -> item.second.id == subCategory.cymeMexSubCategory!!.id }?.first!!
        selectedIndex = index
        selectSubCategory(selectedIndex)
        bottomSheetDialog?.dismiss()
    }

    // Category id 7 gets a different hint string from all other categories.
    fun updateCommentHint()
    {
        if (category.id == 7)
        {
            binding!!.title.setText(R.string.str_report_hint_item)
        }
        else
        {
            binding!!.title.setText(R.string.str_report_label)
        }
    }

    // Shows selectedIndex in the UI, including the portrait case where the choice is hidden behind
    // the "more" cell.
    fun selectSubCategory(selectedIndex: Int)
    {
        uiElements.forEach { element -> element.isSelected = false }

        if (!isLandscape)
        {
            // Only the over-six layout has a "more" cell, at position 5. With 8 subcategories and
            // index 6, cell 5 is selected and shows the name of subCategories[6].
            if (subCategories.size > 6 && selectedIndex > 4)
            {
                uiElements[5].isSelected = true
                uiElements[5].theMoreElementCustomLabel = NavigationUtils.pickByLocale(subCategories[selectedIndex].nameAr, subCategories[selectedIndex].nameEn)
            }
            else
            {
                uiElements[selectedIndex].isSelected = true
            }
        }
        else
        {
            // getOrNull skips the highlight when the index is outside the list.
            uiElements.getOrNull(selectedIndex)?.isSelected = true
        }

        highlightSendButton()


        adapter?.notifyDataSetChanged()
    }

    // Marks the send button as enabled by changing its background.
    fun highlightSendButton()
    {
        isSendEnabled = true
        (findViewById<View>(R.id.send) as Button).setBackgroundResource(R.drawable.button_orange)
    }
}
