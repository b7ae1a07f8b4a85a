package com.zendanex.itraffic.personalization.ui.fragments

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.databinding2.SearchBoxLayoutBinding
import com.zendanex.itraffic.ui.utils.InfoBannerBinder

/**
 * The personalization tab's top bar: an [InfoBannerBinder] that binds when the status bar is
 * adjusted, then takes the tab's title colour. The bar's one icon is its back icon; it has no
 * closing cross of its own, so hideClosingCross leaves nothing else to hide.
 */
class PersonalizationTopBar(
    private val binder: InfoBannerBinder,
    private val actionBar: SearchBoxLayoutBinding,
    private val textColor: String
) {
    /** Binds the bar; its divider takes the height of the status bar. */
    fun adjustStatusBar() {
        binder.bind()
        actionBar.titleText.setTextColor(Color.parseColor(textColor))
    }
}

/**
 * The top bar under the argument names the personalization tab passes. The back icon runs
 * customBack; a collapsed bar leaves out the search row; rightBtns go to the bar's end.
 */
fun InfoBannerBinder(
    mainActivity: Activity,
    actionBar: SearchBoxLayoutBinding,
    markAsCollapsed: Boolean,
    title: String,
    iconVisibilityGone: Boolean,
    hideClosingCross: Boolean,
    rightBtns: ArrayList<View>,
    secondaryText: String?,
    textColor: String,
    customBack: Runnable
): PersonalizationTopBar = PersonalizationTopBar(
    InfoBannerBinder(
        mainActivity, actionBar, true, title, !iconVisibilityGone, !markAsCollapsed, rightBtns,
        { customBack.run() }, secondaryText, null
    ),
    actionBar, textColor
)
