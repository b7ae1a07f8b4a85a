/*
 * Shows guidance toward a destination passed in the launching intent. onCreate reads the
 * destination, name and optional icon from the intent, then gets a GuidanceViewModel built from
 * the same intent. It observes the view model's distance and notification type through the step
 * and state observers. It then sets a full-screen, screen-on window, adds a map fragment only when
 * a destination is present, and starts in the GPS-searching state. updateDistanceText,
 * showGpsSearching and showGpsWarning are the public methods that update the subtitle and GPS
 * status views.
 */
package com.zendanex.itraffic.guidance

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import app.map.ui.BaseActivity
import app.databinding2.FrameLayoutBindingBase
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.UiHelper
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import app.navigation.utils.DisplayUtils
import app.util.AppUtils
import androidx.databinding.DataBindingUtil
import app.guidance.GuidanceStateObserver
import app.guidance.GuidanceStepObserver
import app.guidance.GuidanceViewModelProvider
import app.guidance.MapFragment
import click.ClickHandler
import app.personalization.ui.MultiActionClickListener
import permissions.PermissionManager
import guidance.MapRefreshTask
import guidance2.GuidanceViewModel
import java.util.Locale

class GuidanceActivity : BaseActivity() {

    private lateinit var viewModel: GuidanceViewModel
    lateinit var binding: FrameLayoutBindingBase
    lateinit var statusHelper: PermissionManager
    private lateinit var destinationName: String
    /**
     * Stays null unless the intent carries a positive icon resource id; the default of 0 counts as
     * absent.
     */
    private var destinationIconRes: Int? = null
    /**
     * Null when the intent has no destination extra, in which case no map fragment is added.
     */
    private var destination: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_guidance, null, false)
        setContentView(binding.root)
        destination = (intent.getSerializableExtra("DESTINATION_KEY") as LatLng?)
        // The indoor flag is read but its value is not used
        intent.getBooleanExtra("DESTINATION_INDOOR_KEY", true)
        // Must be set before updateDistanceText runs below, because that method reads this
        // lateinit field; a missing extra falls back to the placeholder string.
        destinationName = intent.getStringExtra("DESTINATION_NAME") ?: getString(R.string.place_to_be_set)
        val iconFromIntent = intent.getIntExtra("DESTINATION_ICON_KEY", 0)
        if (iconFromIntent > 0) {
            destinationIconRes = iconFromIntent
        }
        // ViewModelLazy over this activity's viewModelStore returns the same view model across
        // configuration changes, and the provider receives the intent so creation can use its
        // extras.
        viewModel = ViewModelLazy(
            GuidanceViewModel::class,
            { viewModelStore },
            GuidanceViewModelProvider(this, intent),
            { defaultViewModelCreationExtras }
        ).value
        viewModel.distanceToDestination.observe(this, GuidanceStepObserver(this))
        viewModel.notificationType.observe(this, GuidanceStateObserver(this))
        statusHelper = PermissionManager(this)
        // Keeps the screen on and lets the layout draw under a transparent status bar.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        AppUtils.setLightStatusBar(window, false)
        binding.iconImage.setOnClickListener(MultiActionClickListener(2, this))
        binding.frameLayout.setOnClickListener(ClickHandler(3, this))
        // The divider and separator take the status bar height, so content below them clears the
        // status bar drawn over the layout.
        binding.divider.updateLayoutParams {
            height = UiHelper.getStatusBarHeight(this@GuidanceActivity)
        }
        binding.separator.updateLayoutParams {
            height = UiHelper.getStatusBarHeight(this@GuidanceActivity)
        }
        // Sets the subtitle from whatever distance the view model already holds; null gives an
        // empty subtitle.
        updateDistanceText(viewModel.distanceToDestination.value)
        destination?.let {
            val iconIdObject = destinationIconRes
            val mapFragment = MapFragment()
            mapFragment.arguments = Bundle().apply {
                putSerializable("destination_latlng", it)
                // The icon id is put into the bundle only when one was supplied.
                if (iconIdObject != null) putInt("DESTINATION_ICON_ID", iconIdObject)
            }
            supportFragmentManager.commit {
                add(R.id.place_holder, mapFragment, "MAIN_TAG_MAP_FRAGMENT")
            }
        }
        binding.frameLayout.isVisible = false
        showGpsSearching()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterBus(this)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * A distance below the configured threshold shows the nearby message with the destination
     * name; the threshold is 10 when the config or its value is missing. Otherwise the distance is
     * formatted with formatKilometers in the English locale. With threshold 10, a distance of 8
     * shows the nearby text and 1500 shows the formatted distance, while null clears the subtitle.
     */
    fun updateDistanceText(distance: Int?) {
        val text = distance ?.let {
            if(distance < (ConfigRepository.instance.get() as ConfigEntity?)?.guidanceDistanceToShowNearbyMessageM ?: 10) {
                getString(R.string.nearby_distance, destinationName)
            } else {
                DisplayUtils.formatKilometers(distance, this, Locale.ENGLISH)
            }
        } ?: ""
        binding.subtitleText.text = text
    }

    fun showGpsSearching() {
        binding.contentFrame.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.badgeImage.setImageResource(R.drawable.ic_status_searching)
        binding.badgeText.setText(R.string.searching_for_gps)
        // Posting to the main looper runs MapRefreshTask after the current main-thread work, such
        // as the rest of onCreate, has finished.
        Handler(mainLooper).post(MapRefreshTask(1, this))
    }

    fun showGpsWarning() {
        // Reverses showGpsSearching's visibility: the content frame is hidden and the content
        // layout is shown.
        binding.contentFrame.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.badgeImage.setImageResource(R.drawable.ic_status_no_gps)
        binding.badgeText.setText(R.string.gps_signal_lost)
    }
}
