/*
 * Shows the details screen of one personalization attraction, and of its match when the view model
 * holds one. onCreate starts an IO coroutine that loads the attraction into LiveData, and its
 * observer feeds each Resource to onAttractionResource, which fills the header, sections, tag
 * chips and related list. When the attraction has a stadium and coordinates, a map fragment and
 * the stadium menu view model are also created. Map layer registrations start after the first
 * MapLoadedEvent arrives on the event bus, are attached only while the activity is resumed, and
 * are released in onDestroy together with the bus, app bar and calendar registrations.
 */
package com.zendanex.itraffic.personalization.ui.activities

import com.zendanex.itraffic.utils.DialogUtils

import app.tabs.SocialMediaLinkAdapter
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import app.map.ui.BaseActivity
import calendar.CalendarCallback
import calendar.CalendarPrompt
import callbacks.AttractionLiveDataObserver
import callbacks.ErrorDialogCallback
import callbacks.HeaderImageCallback
import callbacks.MapLayerCallback
import callbacks.MapPreviewClickListener
import callbacks.ParkingSelectionCallback
import callbacks.ParkingTypeCallback
import callbacks.RelatedAttractionsObserver
import callbacks.StadiumInfoCallback
import callbacks.StadiumLoadedCallback
import callbacks.TransportCallback
import clicks.HeaderImageClickListener
import com.afollestad.materialdialogs.MaterialDialog
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.google.android.material.chip.Chip
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.data.MatchEntity
import com.zendanex.itraffic.personalization.data.MediaType
import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity
import com.zendanex.itraffic.personalization.ui.helpers.AttractionDetailsOnScrollingActivityStatusChanged
import com.zendanex.itraffic.ui.utils.AppBarOffsetListener
import com.zendanex.itraffic.ui.utils.AppBarState
import com.zendanex.itraffic.utils.NavigationStartHelper
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.worldcup.data.ParkingType
import app.stadium.model.Coordinate
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.squareup.picasso.Picasso
import common.BackClickListener
import constants.TagColors
import app.databinding2.AttractionDetailsBinding
import app.twentyfour.EndSpacingDecoration
import app.personalization.Attraction
import app.map.model2.MapLoadedEvent
import flags.MatchResources
import app.util.AppUtils
import helpers.DistanceFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import layers.LayerRegistrations
import listeners.CalendarClickListener
import app.clicks.DirectionClickListener
import app.clicks.FavouriteClickListener
import listeners.VideoClickListener
import listeners.WebsiteClickListener
import androidx.core.app.LocaleManagerCompat
import app.navigation.utils.MapLanguages
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.maplayers2.MapFragmentHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dorverix.ViewModelStoreProducer
import app.personalization2.PersonalizationConfigCache
import com.zendanex.msgcommons.viewmodel.Resource
import com.zendanex.msgcommons.viewmodel.Status
import social.SocialLinkClickListener
import app.stadium.model.StadiumInfo
import app.stadium.model.StadiumModel
import stadiummenu.StadiumFetchCallback
import stadiummenu.StadiumMenuExtrasProducer
import stadiummenu.StadiumMenuSelection
import stadiummenu.StadiumMenuViewModelFactoryProducer
import stadiummenu.StadiumRepository
import viewmodel.AttractionDetailsViewModel
import viewmodel.AttractionDetailsViewModelFactory
import java.lang.ref.Reference
import app.personalization.FullAttractionRelationsDescriptor
import app.personalization2.retrieveAttractionById
import app.personalization2.retrieveAttractionRelationsDescriptor
import app.stadium.model.Geofence
import java.lang.ref.WeakReference
import java.text.Format
import java.text.SimpleDateFormat

class PersonalizationAttractionDetailsActivity : BaseActivity() {
    /**
     * Inflated in onCreate, before any observer can touch views; every UI method below needs this
     * order.
     */
    lateinit var binding: AttractionDetailsBinding

    /**
     * Holds the app bar and the offset listener added to it, so onDestroy can remove that same
     * listener instance.
     */
    var appBarHelper: AppBarState? = null

    /**
     * Shown on Status.LOADING and dismissed on success or in showErrorDialog; a later LOADING
     * replaces the reference without closing the earlier dialog.
     */
    var loadingDialog: MaterialDialog? = null

    /**
     * Assigned only when a SUCCESS resource carries data, so reading it before then, in
     * destinationEntity or the click handlers, throws an uninitialized-property error.
     */
    lateinit var attraction: Attraction
    override fun hasNavigationBar(): Boolean {
        return false
    }

    /**
     * Built in onCreate around the binding, action bar and window; onAttractionResource hands it
     * the collapsed title once data arrives.
     */
    var scrollStatusListener: AttractionDetailsOnScrollingActivityStatusChanged? = null
    var mapController: StadiumModel? = null
    var parkingType: ParkingType = ParkingType.SPECTATOR

    // Set once the "details opened" analytics event has been sent
    var openEventLogged = false

    /**
     * Recomputed on every read from the current attraction. A missing latitude or longitude
     * becomes 0.0, and a null distance becomes -1, so callers get a Destination even when the
     * location is unknown.
     */
    val destinationEntity: Destination
        get() {
            val distCalculated =
                NavigationUtils.distanceFromLastLocation(attraction.latitude ?: 0.0, attraction.longitude ?: 0.0)

            val current = attraction
            val point = GeoPoint(current.latitude ?: 0.0, current.longitude ?: 0.0)
            // The title is passed twice and the attraction itself is attached as the final
            // argument.
            return Destination(
                current.surId,
                DestinationType.ATTRACTION,
                distCalculated ?: -1,
                point,
                current.title,
                current.title,
                false,
                current
            )
        }

    /**
     * Created with the activity so its permission launcher is in place before the activity starts;
     * onDestroy unregisters that launcher, and this callback only logs the "Add to calendar"
     * analytics action.
     */
    val calendarButtonHelper: CalendarPrompt = CalendarPrompt(this, object: CalendarCallback{
        override fun onAddToCalendar() {
            AnalyticsTracker.trackPersonalizationDetailsAction(attraction.surId, attraction.title, "Add to calendar")
        }
    })

    /**
     * Lazy, so the factory runs on first access; it gets this activity and the intent extras,
     * which IntentLauncher fills with location_key, originator_key and optionally match_key.
     */
    val viewModel: AttractionDetailsViewModel by viewModels {
        AttractionDetailsViewModelFactory(
            this,
            intent.extras
        )
    }

    /**
     * Read from the intent in onCreate; it decides the "from" value of the open event and stays
     * null only if onCreate has not run yet.
     */
    var originator: AttractionDetailsOriginatorEnum? = null

    /** The navigation starter the stadium menu and parking list use; made in onCreate. */
    val navigationStartHelper: NavigationStartHelper
        get() = navigationHelper!!

    /**
     * Delegates to onRelatedAttractionClicked, so callers that go through here also log the
     * related-tap event.
     */
    fun openRelatedAttraction(relatedAttraction: Attraction, originator: AttractionDetailsOriginatorEnum) =
        onRelatedAttractionClicked(relatedAttraction, originator)

    /**
     * Set in onCreate; navigationStartHelper unwraps it with !!, so it throws if read earlier.
     */
    var navigationHelper: NavigationStartHelper? = null


    /**
     * The same tag is used to add the map fragment and is handed to LayerRegistrations, which
     * needs it to find that fragment.
     */
    val mapFragmentTag = "TAG_MAP_FRAGMENT"
    /**
     * Attached in onResume and detached in onPause and onDestroy; it is filled only once, after
     * the first map load.
     */
    val lifecycleListeners = ArrayList<MapFragmentHolder>()
    /**
     * Guards onMapLoaded so only the first MapLoadedEvent creates and attaches layer
     * registrations.
     */
    var mapLoaded = false

    /**
     * Handles each attraction Resource pushed by the observer set in onCreate. SUCCESS fills the
     * screen, LOADING shows a progress dialog and ERROR shows the error message; any other status
     * does nothing.
     */
    fun onAttractionResource(resource: Resource<Attraction>?) {
        // A null resource is ignored, and any dialog already on screen is left as it is.
        if (resource == null) {
            return
        }
        when (resource.status) {
            Status.SUCCESS -> {
                val loadedAttraction = resource.data
                // The open event is sent at most once per activity instance and only when data is
                // present; openEventLogged flips only when an originator exists, so with no
                // originator no event is sent at all.
                if (loadedAttraction != null && !openEventLogged) {
                    val currentOriginator = originator
                    if (currentOriginator != null) {
                        openEventLogged = true
                        // Used as an expression over the enum with no else branch, so each new
                        // AttractionDetailsOriginatorEnum constant needs a case here or the code
                        // will not compile.
                        val source = when (currentOriginator) {
                            AttractionDetailsOriginatorEnum.TOP_EVENTS_HORIZONTAL -> "Top events horizontal list"
                            AttractionDetailsOriginatorEnum.TOP_EVENTS_VIEW_ALL -> "Top events full listings"
                            AttractionDetailsOriginatorEnum.TOP_ATTRACTIONS_HORIZONTAL -> "Top attractions horizontal list"
                            AttractionDetailsOriginatorEnum.TOP_ATTRACTIONS_VIEW_ALL -> "Top attractions full listings"
                            AttractionDetailsOriginatorEnum.CATEGORY -> "Category"
                            AttractionDetailsOriginatorEnum.DESIGNATED_LOCATION -> "Hotspot"
                            AttractionDetailsOriginatorEnum.SEARCH -> "Search"
                            AttractionDetailsOriginatorEnum.FEATURED_HORIZONTAL -> "Featured horizontal list"
                            AttractionDetailsOriginatorEnum.FEATURED_VIEW_ALL -> "Featured full listings"
                            AttractionDetailsOriginatorEnum.FAVOURITES -> "Favourites"
                            AttractionDetailsOriginatorEnum.MATCH_TICKET -> "Match ticket"
                            AttractionDetailsOriginatorEnum.MATCH_TEAM -> "Match team"
                            AttractionDetailsOriginatorEnum.RELATED -> "Related"
                            AttractionDetailsOriginatorEnum.WHERE_TO_WATCH -> "Where to watch"
                            AttractionDetailsOriginatorEnum.FAN_ZONES -> "Fan zones"
                            AttractionDetailsOriginatorEnum.SHARE -> "Share"
                            AttractionDetailsOriginatorEnum.MICRO_APPS -> "micro app"
                        }
                        AnalyticsTracker.logEvent(
                            "personalization_attraction_details_open",
                            mapOf(
                                "attraction_id" to loadedAttraction.surId,
                                "attraction_name" to loadedAttraction.title,
                                "from" to source
                            ), System.currentTimeMillis()
                        )
                    }
                }
                // The loading dialog is dismissed before the null check, so it is also closed when
                // the error dialog follows.
                DialogUtils.dismissDialog(loadingDialog)
                // Success without data is treated as a failure: the generic error is shown and
                // attraction stays unassigned.
                if (loadedAttraction == null) {
                    showErrorDialog(null)
                    return
                }
                attraction = loadedAttraction
                // In match mode the collapsing title is blanked because the match header shows the
                // teams instead; the tag badge and video button below are likewise skipped when a
                // match is present.
                if (viewModel.match == null) {
                    binding.collapsingToolbar.title = attraction.title
                } else {
                    binding.collapsingToolbar.title = ""
                }
                binding.imageContainer.setOnClickListener(HeaderImageClickListener(this, 1))
                val imageUrl = attraction.imageUrl
                if (imageUrl != null) {
                    Picasso.get().load(imageUrl).into(binding.headerImage, HeaderImageCallback(this))
                }
                // The play button appears only when there is no match, the media type is VIDEO and
                // the video URL is non-empty; otherwise the media overlay stays as laid out.
                if (viewModel.match == null && attraction.mediaType == MediaType.VIDEO) {
                    val videoUrl = attraction.videoUrl
                    if (!videoUrl.isNullOrEmpty()) {
                        binding.mediaOverlay.visibility = View.GONE
                        binding.playVideoButton.visibility = View.VISIBLE
                        binding.playVideoButton.setOnClickListener(VideoClickListener(2, this))
                    }
                }
                if (viewModel.match == null) {
                    val mainTag = attraction.mainTag
                    if (mainTag != null) {
                        binding.tagBadge.root.visibility = View.VISIBLE
                        binding.tagBadge.tagName.text = mainTag.name
                    }
                }
                // Header uses a short date such as "Jun 5 - 08:30 PM" and team short names, while
                // the details card below uses the full weekday pattern and full team names, both
                // with MatchResources.dateLocale().
                val headerMatch = viewModel.match
                if (headerMatch != null) {
                    binding.matchHeader.root.visibility = View.VISIBLE
                    binding.matchHeader.homeTeam.text = headerMatch.homeTeamShortName
                    binding.matchHeader.awayTeam.text = headerMatch.awayTeamShortName
                    binding.matchHeader.homeFlag.setImageResource(MatchResources.flagRes(headerMatch.homeTeamCode))
                    binding.matchHeader.awayFlag.setImageResource(MatchResources.flagRes(headerMatch.awayTeamCode))
                    binding.matchHeader.matchTime.text =
                        SimpleDateFormat("MMM d - hh:mm a", MatchResources.dateLocale()).format(headerMatch.kickoffTime)
                }
                val detailsMatch = viewModel.match
                if (detailsMatch != null) {
                    val matchDetails = binding.content.matchDetailsContainer
                    val matchDetailsRoot = matchDetails.root
                    matchDetailsRoot.visibility = View.VISIBLE
                    matchDetails.header.title.text = getString(R.string.match_details)
                    matchDetailsRoot.visibility = View.VISIBLE
                    matchDetails.homeTeamName.text = detailsMatch.homeTeamName
                    matchDetails.awayTeamName.text = detailsMatch.awayTeamName
                    matchDetails.homeFlag.setImageResource(MatchResources.flagRes(detailsMatch.homeTeamCode))
                    matchDetails.awayFlag.setImageResource(MatchResources.flagRes(detailsMatch.awayTeamCode))
                    matchDetails.kickoffTime.text =
                        SimpleDateFormat("EEEE d MMMM hh:mm a", MatchResources.dateLocale()).format(detailsMatch.kickoffTime)
                    matchDetails.matchNumber.text = detailsMatch.matchNumber.toString()
                    // The stadium image is set only when MatchResources returns a resource;
                    // otherwise the layout's default image stays.
                    val stadiumImage = MatchResources.stadiumImageRes(detailsMatch.stadiumCode)
                    if (stadiumImage != null) {
                        matchDetails.stadiumImage.setImageResource(stadiumImage.toInt())
                    }
                }
                // The calendar button is only made visible here and never hidden, so without
                // calendar info it keeps its layout visibility; its click listener is set either
                // way.
                if (attraction.calendarInfo != null) {
                    binding.actions.calendarButton.visibility = View.VISIBLE
                }
                updateFavouriteIcon()
                binding.actions.calendarButton.setOnClickListener(CalendarClickListener(1, this))
                binding.actions.websiteButton.setOnClickListener(WebsiteClickListener(1, this))
                binding.favoriteIcon.setOnClickListener(FavouriteClickListener(this, 2))
                // Directions are offered only when both coordinates exist; otherwise the button is
                // removed from the layout.
                if (attraction.latitude != null && attraction.longitude != null) {
                    binding.actions.directionsButton.setOnClickListener(DirectionClickListener(this, 2))
                } else {
                    binding.actions.directionsButton.visibility = View.GONE
                }
                val location = binding.content.locationContainer
                val address = attraction.address ?: ""
                val area = attraction.area ?: ""
                val distanceText = location.distanceText
                val durationText = location.durationText
                var dateText: String
                // Distance and duration need both coordinates. A null distance from the last known
                // location shows the "not available" strings, and missing coordinates leave both
                // texts empty.
                if (attraction.latitude != null && attraction.longitude != null) {
                    val distance = NavigationUtils.distanceFromLastLocation(attraction.latitude!!, attraction.longitude!!)
                    if (distance != null) {
                        distanceText.text = DistanceFormatter(this, distance, false, true, false, false, false).format()
                        val appContext = ConsumerItrafficApp.getContext()
                        // App-level locales set through AppCompatDelegate take precedence; only
                        // when that list is empty is the first system locale used.
                        val applicationLocales = AppCompatDelegate.getApplicationLocales()
                        val locale = if (!applicationLocales.isEmpty()) {
                            applicationLocales.get(0)
                        } else {
                            LocaleManagerCompat.getSystemLocales(appContext).get(0)
                        }
                        val language = locale?.language
                        // Arabic, matched case-insensitively, gets the duration formatted with a
                        // different flag set; every other language uses the second call.
                        if (language != null && language.equals("ar", ignoreCase = true)) {
                            durationText.text = DistanceFormatter(this, distance, false, false, false, true, false).format()
                        } else {
                            durationText.text = DistanceFormatter(this, distance, false, false, true, true, false).format()
                        }
                    } else {
                        distanceText.text = getString(R.string.not_available)
                        durationText.text = getString(R.string.duration_unavailable)
                    }
                    dateText = ""
                } else {
                    dateText = ""
                    distanceText.text = ""
                    durationText.text = ""
                }
                location.addressText.text = address
                location.areaText.text = area
                // The timings card is shown only when hasTimings is true; within it, the hours and
                // dates rows are each hidden when their data is missing.
                if (attraction.hasTimings) {
                    val timings = binding.content.timingsContainer
                    timings.root.visibility = View.VISIBLE
                    timings.header.title.text = getString(R.string.timings)
                    val timingsHtml = attraction.timingsHtml ?: ""
                    val hoursText = timings.hoursText
                    if (timingsHtml.length > 0) {
                        hoursText.text = Html.fromHtml(timingsHtml, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        timings.hoursLabel.visibility = View.GONE
                        hoursText.visibility = View.GONE
                    }
                    val startDate = attraction.startDate
                    val endDate = attraction.endDate
                    val datesText = timings.datesText
                    // Dates need both start and end. With a non-empty endDateLabel the text is a
                    // range, for example "Mon, 3 Jun 2024 - Wed, 5 Jun 2024"; otherwise only the
                    // start date is shown.
                    if (startDate != null && endDate != null) {
                        val format: Format = SimpleDateFormat("EEE, d MMM yyyy", MatchResources.dateLocale())
                        val endDateLabel = attraction.endDateLabel
                        dateText = if (!endDateLabel.isNullOrEmpty()) {
                            "${format.format(startDate)} - ${format.format(endDate)}"
                        } else {
                            format.format(startDate)
                        }
                        datesText.text = dateText
                    } else {
                        timings.datesLabel.visibility = View.GONE
                        datesText.visibility = View.GONE
                    }
                }
                val description = attraction.description
                // Each HTML section below (details, working hours, how to reach) stays hidden
                // unless its text is non-empty, and it is rendered with FROM_HTML_MODE_COMPACT.
                if (!description.isNullOrEmpty()) {
                    val details = binding.content.detailsContainer
                    details.root.visibility = View.VISIBLE
                    details.header.title.text = getString(R.string.details)
                    if (attraction.showDetailsBadge) {
                        details.badge.visibility = View.VISIBLE
                    }
                    details.bodyText.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
                }
                val workingHours = attraction.workingHours
                if (!workingHours.isNullOrEmpty()) {
                    val workingHoursSection = binding.content.workingHoursContainer
                    workingHoursSection.root.visibility = View.VISIBLE
                    workingHoursSection.header.title.text = getString(R.string.working_hours)
                    workingHoursSection.hoursText.text = Html.fromHtml(workingHours, Html.FROM_HTML_MODE_COMPACT)
                }
                // A null link list counts as empty, so the social media card stays hidden.
                val socialMediaLinks = attraction.socialMediaLinks.orEmpty()
                if (socialMediaLinks.isNotEmpty()) {
                    val socialMedia = binding.content.socialMediaContainer
                    socialMedia.root.visibility = View.VISIBLE
                    socialMedia.header.title.text = getText(R.string.social_media)
                    socialMedia.recycler.adapter = SocialMediaLinkAdapter(socialMediaLinks, SocialLinkClickListener(1, this))
                }
                val tags = attraction.allTags()
                if (tags.isNotEmpty()) {
                    binding.content.tagsContainer.header.title.setText(R.string.tags)
                    binding.content.tagsContainer.root.visibility = View.VISIBLE
                    // Chip colours are taken in turn and start over when the list runs out
                    var colorIndex = 0
                    for (tag in tags) {
                        val chipGroup = binding.content.tagsContainer.chipGroup
                        val colors = TagColors.chipColors
                        val nextIndex = colorIndex + 1
                        // With three chip colours and five tags, the indices used are 0, 1, 2, 0,
                        // 1.
                        val color = colors[colorIndex].toInt()
                        val chip = Chip(this, null)
                        chip.text = tag.name
                        chip.setChipBackgroundColorResource(color)
                        chip.isClickable = false
                        chip.setTextAppearance(R.style.TagChipTextAppearance)
                        chip.setEnsureMinTouchTargetSize(false)
                        chipGroup.addView(chip)
                        colorIndex = if (nextIndex >= colors.size) 0 else nextIndex
                    }
                }
                val howToReach = attraction.howToReach
                if (!howToReach.isNullOrEmpty()) {
                    val howToReachSection = binding.content.howToReachContainer
                    howToReachSection.root.visibility = View.VISIBLE
                    howToReachSection.header.title.text = getString(R.string.how_to_reach)
                    howToReachSection.bodyText.text = Html.fromHtml(howToReach, Html.FROM_HTML_MODE_COMPACT)
                }
                // Related attractions load on an IO coroutine into a fresh LiveData. Observing it
                // after the launch still delivers the posted value, because LiveData hands its
                // latest value to a new active observer.
                val detailsViewModel = viewModel
                val repository = detailsViewModel.repository
                val relatedLiveData = MutableLiveData<Resource<FullAttractionRelationsDescriptor>>()
                val attractionId = detailsViewModel.attractionId
                GlobalScope.launch(Dispatchers.IO) {
                    retrieveAttractionRelationsDescriptor(repository, attractionId, relatedLiveData)
                }
                relatedLiveData.observe(this, RelatedAttractionsObserver(this))
                val stadiumId = attraction.stadiumId
                // The stadium map and menu are built only when stadiumId, latitude and longitude
                // are all non-null.
                if (stadiumId != null) {
                    val latitude = attraction.latitude
                    if (latitude != null) {
                        val longitude = attraction.longitude
                        if (longitude != null) {
                            val coordinate = Coordinate(latitude, longitude)
                            val current = attraction
                            // clipToOutline makes the map frame keep its outline shape, and taps
                            // on the overlay go to MapPreviewClickListener with the title and
                            // coordinate.
                            binding.content.mapContainer.root.visibility = View.VISIBLE
                            binding.content.mapContainer.mapFrame.clipToOutline = true
                            binding.content.mapContainer.mapClickOverlay.setOnClickListener(
                                MapPreviewClickListener(this, current.title, coordinate)
                            )
                            // Registering on the bus here is what lets onMapLoaded receive
                            // MapLoadedEvent for the fragment added below; onDestroy unregisters
                            // it.
                            AppUtils.registerBus(this)
                            // The preview map uses the "stadium" style with traffic, POIs, road
                            // blocks, speed cameras, long clicks, my-location and click options
                            // all turned off. It opens at zoom 14.25 on the attraction, with the
                            // current-location layer ordered before the stadium layer.
                            val builder = MapFragmentBuilder(MapMode.NORMAL)
                            builder.customStyleUrl = "stadium"
                            builder.trafficEnabled = false
                            builder.poisEnabled = false
                            builder.roadBlocksEnabled = false
                            builder.speedCamerasEnabled = false
                            builder.setMapLanguage(MapLanguages.getCurrentLanguage())
                            builder.longClickEnabled = false
                            builder.setMyLocation(false, false)
                            builder.setClickOptions(false, false, false, false)
                            builder.initialZoom = MapPayload.LatLngPayload(coordinate.toEntity(), 14.25)
                            builder.longClickEnabled = false
                            builder.addLayersOrder(listOf("user_current_location_layer", "STADIUMS_LAYER_ID"))
                            val mapFragment = builder.build()
                            // The fragment goes into R.id.map_container under mapFragmentTag,
                            // which LayerRegistrations later uses to look it up.
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.add(R.id.map_container, mapFragment, mapFragmentTag)
                            transaction.commit()
                            // One holder shared by StadiumInfoCallback and StadiumLoadedCallback,
                            // so a stadium stored by one is visible to the other.
                            val stadiumRef = Ref.ObjectRef<StadiumInfo?>()
                            val menuSelection = StadiumMenuSelection
                            // The weak reference is read right after it is made, while this method
                            // holds the activity, so get() returns it here.
                            val activityReference: Reference<FragmentActivity> = WeakReference(this)
                            val parkingSelectionCallback = ParkingSelectionCallback(this)
                            val stadiumInfoCallback = StadiumInfoCallback(stadiumRef, this)
                            val parkingTypeCallback = ParkingTypeCallback(this)
                            val transportCallback = TransportCallback(this)
                            val stadiumLoadedCallback = StadiumLoadedCallback(this, stadiumRef, 0)
                            val hostActivity = activityReference.get()
                            if (hostActivity != null) {
                                // Shared by the view model factory producer and the fetch
                                // callback, so geofences delivered by the fetch reach the menu
                                // view model's factory.
                                val menuStadiumRef = Ref.ObjectRef<List<Geofence>?>()
                                val factoryProducer = StadiumMenuViewModelFactoryProducer(
                                    hostActivity,
                                    parkingSelectionCallback,
                                    stadiumInfoCallback,
                                    menuStadiumRef,
                                    parkingTypeCallback,
                                    transportCallback
                                )
                                // Built by hand from the activity's view model store, the factory
                                // producer and the extras producer, for a
                                // StadiumMainMenuViewModel.
                                val menuViewModelLazy = ViewModelLazy(
                                    StadiumMainMenuViewModel::class,
                                    ViewModelStoreProducer(hostActivity),
                                    factoryProducer,
                                    StadiumMenuExtrasProducer(hostActivity)
                                )
                                // Reading value creates the view model now, so isLoading is false
                                // before the stadium fetch starts.
                                val menuViewModel = menuViewModelLazy.value
                                menuViewModel.isLoading.value = false
                                // The fetch result goes to StadiumFetchCallback, which receives
                                // the shared geofence holder, the menu selection, the loaded
                                // callback and the same lazy view model.
                                StadiumRepository().retrieveStadiumModel(
                                    stadiumId,
                                    StadiumFetchCallback(menuStadiumRef, menuSelection, stadiumLoadedCallback, menuViewModelLazy)
                                )
                            }
                        }
                    }
                }
                // The second argument is true when the view model reports a match id, letting the
                // scroll listener treat match screens differently.
                scrollStatusListener?.setCollapsedTitle(attraction.title, viewModel.matchId() != null)
            }
            // Each LOADING status shows a new dialog and overwrites loadingDialog.
            Status.LOADING -> {
                loadingDialog = DialogUtils.showMessageDialog(this, getString(R.string.loading))
            }
            // A null error or message falls back to the generic text in showErrorDialog.
            Status.ERROR -> {
                showErrorDialog(resource.error?.message)
            }
            else -> {
            }
        }
    }

    /**
     * Logs the tap with both attractions' ids and names, then opens a new details screen for the
     * related attraction with the same originator.
     */
    fun onRelatedAttractionClicked(relatedAttraction: Attraction, originator: AttractionDetailsOriginatorEnum) {
        val tracker = AnalyticsTracker
        val currentAttraction = attraction
        val originalTagId = currentAttraction.mainTag?.surId
        val relatedTagId = relatedAttraction.mainTag?.surId
        // Only RELATED, WHERE_TO_WATCH and FAN_ZONES have a type label; for any other originator
        // the type key is left out of the event.
        val type = when (originator) {
            AttractionDetailsOriginatorEnum.RELATED -> "Related"
            AttractionDetailsOriginatorEnum.WHERE_TO_WATCH -> "Where to watch"
            AttractionDetailsOriginatorEnum.FAN_ZONES -> "Fan zone"
            else -> null
        }
        val params = mutableMapOf<String, Any>(
            "original_attraction_id" to currentAttraction.surId,
            "original_attraction_name" to currentAttraction.title,
            "related_attraction_id" to relatedAttraction.surId,
            "related_attraction_name" to relatedAttraction.title
        )
        // Optional keys are added only when present, because the map holds non-null values only.
        if (type != null) {
            params["type"] = type
        }
        if (relatedTagId != null) {
            params["related_attraction_main_tag_id"] = relatedTagId
        }
        if (originalTagId != null) {
            params["original_attraction_main_tag_id"] = originalTagId
        }
        tracker.logEvent("tap_on_personalization_related", params, System.currentTimeMillis())
        // Uses the same intent builder as other entry points, so match_key is added when the
        // cached config links a match to the related attraction.
        startActivity(IntentLauncher.createIntent(this, relatedAttraction.surId, originator))
    }

    /**
     * The filled bookmark is shown when attraction.isAvailable is true and the outlined one
     * otherwise; it needs attraction to be assigned already.
     */
    fun updateFavouriteIcon() {
        if (attraction.isAvailable) {
            binding.favoriteIcon.setImageResource(R.drawable.ic_bookmark_filled_white_24dp)
        } else {
            binding.favoriteIcon.setImageResource(R.drawable.ic_bookmark_border_white_24dp)
        }
    }

    /**
     * Also closes the loading dialog, so callers need not do it first.
     */
    fun showErrorDialog(message: String?) {
        DialogUtils.dismissDialog(this.loadingDialog)
        var hintText = message
        if (message == null) {
            hintText = getString(R.string.ts_something_went_wrong)
        }
        // The dialog cannot be cancelled by back or outside taps, so OK and its
        // ErrorDialogCallback is the only way to leave it.
        MaterialDialog.Builder(this).content(hintText)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(R.string.ok).onPositive(ErrorDialogCallback(this)).show()
    }

    /**
     * Sets up views, reads the intent and starts the attraction load; the app bar and list
     * decorations are set up in the same pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AttractionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry originator_key: a missing extra makes this non-null cast throw at
        // startup.
        this.originator =
            intent.getSerializableExtra("originator_key") as AttractionDetailsOriginatorEnum
        // Must be set before anything reads navigationStartHelper.
        this.navigationHelper = NavigationStartHelper(this)

        val detailsViewModel = this.viewModel
        val repository = detailsViewModel.repository
        val attractionLiveData = MutableLiveData<Resource<Attraction>>()
        val attractionId = detailsViewModel.attractionId
        // The load runs on GlobalScope rather than a lifecycle scope, so it is not cancelled when
        // the activity is destroyed; its result is posted into attractionLiveData.
        GlobalScope.launch(Dispatchers.IO) {
            retrieveAttractionById(repository, attractionId, attractionLiveData)
        }
        // The LiveData is put on the view model before it is observed, and
        // AttractionLiveDataObserver forwards each value to onAttractionResource.
        detailsViewModel.attraction = attractionLiveData
        this.viewModel.attraction.observe(this, AttractionLiveDataObserver(this))
        setSupportActionBar(this.binding.toolbar)

        val indicator: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp)
        this.supportActionBar?.setHomeAsUpIndicator(indicator)
        this.binding.toolbar.setNavigationOnClickListener(BackClickListener(3, this))
        // The scroll listener must exist before the offset listener below, which is built with it
        // through a !! unwrap.
        this.scrollStatusListener =
            AttractionDetailsOnScrollingActivityStatusChanged(this.applicationContext, this.binding, this.supportActionBar, this.window)
        this.appBarHelper = AppBarState(this.binding.appBar)
        // The created listener is stored on appBarHelper as well as added, so onDestroy can remove
        // that exact instance.
        this.binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                this.appBarHelper as AppBarState,
                this.scrollStatusListener!!,
            ).also { this.appBarHelper!!.offsetListener = it },
        )
        // 10 dp converted to pixels, used as end spacing for each horizontal list below.
        val i = AppUtils.dpToPx(this, 10).toInt()

        this.binding.content.relatedContainer.recycler.addItemDecoration(EndSpacingDecoration(i))
        this.binding.content.socialMediaContainer.recycler.addItemDecoration(EndSpacingDecoration(i))
        this.binding.content.whereToWatchContainer.recycler.addItemDecoration(EndSpacingDecoration(i))
        this.binding.content.fanZonesContainer.recycler.addItemDecoration(EndSpacingDecoration(i))
        this.binding.content.nearbyContainer.recycler.addItemDecoration(EndSpacingDecoration(i))
    }

    /**
     * Releases what was set up during the screen's life: layer registrations, the bus
     * registration, the app bar listener and the calendar permission launcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches each registration before clearing, so none stays attached once the list is
        // emptied.
        for (lifecycleListener in this.lifecycleListeners) {
            lifecycleListener.detach()
        }
        this.lifecycleListeners.clear()
        // Runs even when no map was built; the bus is registered only on the stadium-map path.
        AppUtils.unregisterBus(this)
        // Removes the listener only when both the state and its stored listener exist.
        this.appBarHelper?.let { state ->
            state.offsetListener?.let { onOffsetChangedListener ->
                state.appBar.removeOnOffsetChangedListener(
                    onOffsetChangedListener,
                )
            }
        }
        // Unregisters the launcher the calendar prompt set up with this activity.
        calendarButtonHelper.permissionLauncher.unregister()
    }

    /**
     * Delivered on the main thread because the activity registered on the bus when it built the
     * map fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        if (!this.mapLoaded) {
            this.mapLoaded = true
            // The registration is created only when the list is empty, so a single
            // LayerRegistrations ever exists for the fragment.
            if (this.lifecycleListeners.size <= 0) {
                this.lifecycleListeners.add(
                    LayerRegistrations(
                        this.supportFragmentManager,
                        this.mapFragmentTag,
                        true,
                        true,
                        MapLayerCallback,
                    ),
                )
            }
            // Attaches right away only when resumed; otherwise onResume attaches, which keeps
            // attach and detach paired with the lifecycle.
            if (this.lifecycle.currentState == Lifecycle.State.RESUMED) {
                for (lifecycleListener in this.lifecycleListeners) {
                    lifecycleListener.attach()
                }
            }
        }
    }

    /**
     * Detaches layers while paused; onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        for (lifecycleListener in this.lifecycleListeners) {
            lifecycleListener.detach()
        }
    }

    /**
     * Before the first map load the list is empty, so this does nothing until onMapLoaded fills
     * it.
     */
    override fun onResume() {
        super.onResume()
        for (lifecycleListener in this.lifecycleListeners) {
            lifecycleListener.attach()
        }
    }

    /**
     * Builds the intent that starts this activity with the extras that onCreate and the view model
     * factory read.
     */
    object IntentLauncher {
        @JvmStatic
        fun createIntent(context: Context, attractionId: Int, originator: AttractionDetailsOriginatorEnum): Intent {
            // Finds the first cached match whose attractionId equals the requested id; with no
            // cached config or no such match, matchEntity is null.
            val matchEntity: MatchEntity? = (PersonalizationConfigCache.instance.get() as PersonalizationConfigEntity?)
                ?.matches
                ?.firstOrNull { it.attractionId == attractionId }

            val intent = Intent(context, PersonalizationAttractionDetailsActivity::class.java)
            intent.putExtra("location_key", attractionId)
            intent.putExtra("originator_key", originator)
            // match_key is added only when a match with an id was found, stored as an Int.
            matchEntity?.id?.let {
                intent.putExtra("match_key", it.toInt())
            }
            return intent
        }

    }

    /**
     * Entry points usable from other screens.
     */
    companion object {

        public val DEFAULT_INDEX: Int = 0

        /** Opens the details of another attraction, such as a related one, from this screen. */
        @JvmStatic
        fun openAttractionDetails(context: Context, attraction: Attraction, originator: AttractionDetailsOriginatorEnum) {
            // Unlike onRelatedAttractionClicked, this opens the screen without logging a tap
            // event.
            context.startActivity(IntentLauncher.createIntent(context, attraction.surId, originator))
        }
    }


}
