/*
 * Screen that lists attractions from a serializable data source passed in its launch Intent, along
 * with a toolbar title and an originator value. IntentFactory writes those three extras and
 * onCreate reads them back, so both must use the keys in the companion object. After inflating the
 * list layout, onCreate binds the toolbar banner and starts a load with a DataLoadedCallback.
 * onResume reloads through a RefreshCallback only when refreshOnResume is set.
 * openAttractionDetails opens the details screen by the attraction's surId, and subclasses
 * override it to run their own step first.
 */
package com.zendanex.itraffic.personalization.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.listeners.DataLoadedCallback
import app.listeners.RefreshCallback
import app.map.ui.BaseActivity
import app.personalization.Attraction
import app.util.AppUtils
import app.twentyfour.SpacingDecoration
import app.databinding2.ListPanelBinding
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import datasource.AttractionDataSource

open class AttractionsListingActivity : BaseActivity() {
    lateinit var dataSource: AttractionDataSource
    private lateinit var title: String
    /**
     * Passed unchanged to the details screen each time an attraction is opened.
     */
    lateinit var originator: AttractionDetailsOriginatorEnum
    /**
     * Starts false, so onResume triggers no reload unless something sets this to true.
     */
    var refreshOnResume: Boolean = false

    lateinit var binding: ListPanelBinding

    open fun openAttractionDetails(attraction: Attraction) {
        startActivity(
            PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(
                context = this,
                attractionId = attraction.surId,
                originator = originator
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All three extras are required: a missing data source or title fails the forced non-null,
        // and a missing originator fails the cast.
        dataSource = intent.getSerializableExtra(DS_EXTRA_KEY)!! as AttractionDataSource
        title = intent.getStringExtra(TITLE_EXTRA_KEY)!!
        originator = intent.getSerializableExtra(ORIGINATOR_EXTRA_KEY) as AttractionDetailsOriginatorEnum

        // The spacing between list items is 4 dp converted to pixels, and toInt drops any
        // fraction.
        val d8dp = AppUtils.dpToPx(this, 4).toInt()
        binding.listView.addItemDecoration(SpacingDecoration(d8dp))


        InfoBannerBinder(
            this,
            binding.toolbarInclude,
            false,
            title,
            true,
            false,
            arrayListOf(),
            { finish() },
            null,
            null
        ).apply {
            bind()
        }

        // Loading starts only after the binding and toolbar exist, and the callback receives this
        // activity.
        dataSource.load(DataLoadedCallback(this))
    }

    object IntentFactory {
        fun createIntent(
            context: Context,
            title: String,
            originator: AttractionDetailsOriginatorEnum,
            dataSource: AttractionDataSource
        ): Intent {
            // This always targets the base class, so a subclass needs its own Intent that carries
            // these three extras plus the ones it reads itself.
            return Intent(context, AttractionsListingActivity::class.java).apply {
                putExtra(DS_EXTRA_KEY, dataSource)
                putExtra(TITLE_EXTRA_KEY, title)
                putExtra(ORIGINATOR_EXTRA_KEY, originator)
            }
        }
    }

    /**
     * Declared final, so subclasses cannot change the refresh step. On first start the flag is
     * still false, so this does not repeat the load from onCreate.
     */
    final override fun onResume() {
        super.onResume()
        if (refreshOnResume) dataSource.load(RefreshCallback(this))
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val DS_EXTRA_KEY = "ds_key"
        private const val TITLE_EXTRA_KEY = "title_key"
        private const val ORIGINATOR_EXTRA_KEY = "originator_key"
    }
}
