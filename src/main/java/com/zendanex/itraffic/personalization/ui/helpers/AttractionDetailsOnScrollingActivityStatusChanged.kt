/*
 * Drives the attraction-details header from scroll callbacks: onSelect fades the page section,
 * hero image and cover by the offset, onRefresh handles the collapsed state and onDismiss the
 * expanded one. The private scrollStatus field makes only the first onSelect after either other
 * state set up the status bar, collapsed title colour, action-bar title and actions section; later
 * onSelect calls just update alpha. setCollapsedTitle stores the title that the other callbacks
 * show or clear.
 */
package com.zendanex.itraffic.personalization.ui.helpers

import android.content.Context
import android.view.View
import android.view.Window
import com.zendanex.itraffic.ui.utils.ItemActionListener
import androidx.core.content.ContextCompat
import app.databinding2.AttractionDetailsBinding
import androidx.appcompat.app.ActionBar
import app.util.AppUtils

class AttractionDetailsOnScrollingActivityStatusChanged(
    private val context: Context,
    private val binding: AttractionDetailsBinding,
    private val listener: ActionBar?,
    private val window: Window
) : ItemActionListener {

    private var title: String? = null
    private var titleEnabled = false
    /**
     * Starts as EXPANDED, so the first onSelect runs its drag setup block.
     */
    private var scrollStatus: ScrollStatus = ScrollStatus.EXPANDED

    override fun onSelect(verticalOffset: Int) {
        if (titleEnabled && title != null) {
            binding.collapsingBar.title = ""
        }
        // Header views fade out as the scroll percentage grows
        val alpha = (100f - verticalOffset) / 100f
        binding.pageSection.rootLayout.alpha = alpha
        binding.heroImage.alpha = alpha
        binding.cover.alpha = alpha
        if (scrollStatus != ScrollStatus.DRAGGING) {
            AppUtils.setLightStatusBar(window, true)
            binding.collapsingBar.setCollapsedTitleTextColor(
                ContextCompat.getColor(context, 2131100680)
            )

            listener?.setDisplayShowTitleEnabled(false)

            val section = binding.actionsSection
            section.divider.visibility = View.GONE
            section.container.visibility = View.VISIBLE
        }
        scrollStatus = ScrollStatus.DRAGGING
    }

    override fun onRefresh() {
        AppUtils.setLightStatusBar(window, false)
        scrollStatus = ScrollStatus.COLLAPSED
        binding.collapsingBar.setCollapsedTitleTextColor(
            ContextCompat.getColor(context, 2131099689)
        )

        listener?.setDisplayShowTitleEnabled(true)

        // Skipped until setCollapsedTitle has supplied a title with titleEnabled set to true.
        if (titleEnabled && title != null)
            binding.collapsingBar.title = title

        val section = binding.actionsSection
        section.divider.visibility = View.VISIBLE
        section.container.visibility = View.GONE
    }

    override fun onDismiss() {
        listener?.setDisplayShowTitleEnabled(false)
        if (titleEnabled && title != null)
            binding.collapsingBar.title = ""
        scrollStatus = ScrollStatus.EXPANDED
    }

    /**
     * Only stores the values, which take effect at the next onRefresh, onSelect or onDismiss.
     */
    fun setCollapsedTitle(title: String, titleEnabled: Boolean) {
        this.title = title
        this.titleEnabled = titleEnabled
    }

    enum class ScrollStatus {
        COLLAPSED,
        EXPANDED,
        DRAGGING
    }
}
