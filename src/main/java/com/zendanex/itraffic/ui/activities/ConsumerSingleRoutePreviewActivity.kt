/*
 * Shows a single route preview. On a fresh start it adds a NavigationFragment to the preview
 * container under a fixed tag, passing the launching intent's extras as the fragment's arguments.
 * After recreation, the fragment manager restores that fragment instead. The toolbar is bound with
 * the route preview title and an action that finishes the activity.
 */
package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.map.ui.BaseActivity
import app.map.ui.FinishActivityAction
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import app.databinding2.ToolbarIncludeBinding
import app.navigation5.NavigationFragment

class ConsumerSingleRoutePreviewActivity : BaseActivity() {

    /**
     * View binding
     */
    private lateinit var binding: ToolbarIncludeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_consumer_single_route_preview)

        if (savedInstanceState == null) {
            // add the preview fragment to the activity for a fresh start
            val fragment: NavigationFragment = NavigationFragment()
            // The fragment receives the intent's extras unchanged, so it reads the same keys the
            // caller put in the intent.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().apply {
                add(R.id.route_preview_container, fragment, previewFragmentTag)
                commit()
            }
        }
        val actionBarComponent = binding.toolbarInclude
        InfoBannerBinder(this, actionBarComponent, false, getString(R.string.route_preview_title), true, false, ArrayList(), FinishActivityAction(this), null, null).bind()
    }

    /**
     * A property initializer runs at construction, so the tag is already set when onCreate uses
     * it, even though it is declared below.
     */
    private val previewFragmentTag: String = "ROUTE_PREVIEW"
}
