/*
 * Runs the app's main screen, which hosts five bottom tabs, each with its own navigation graph,
 * and handles entry through shared links, camera-settings requests and push payloads. onCreate
 * installs the splash screen, marks the first creation in the view model's saved state, binds the
 * layout and makes the window draw edge to edge. It then builds the tabs, or leaves that to
 * onRestoreInstanceState after a restore, handles the launching intent, and schedules start-up
 * work or onboarding. Tab state is shared through a key map, Ref cells and a LiveData of the
 * current NavController, which are handed to the selection and back-stack listeners. Sticky
 * EventBus events close the share progress dialog and restart start-up after onboarding, and
 * onDestroy stops the shared workers and dismisses dialogs.
 */
package com.zendanex.itraffic.modules.main.activity

import androidx.preference.PreferenceManager

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.viewbinding.ViewBindings

import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.util.AppUtils
import app.map.ui.BaseActivity
import ui.BackStackChangeListener
import bottomnav.BottomNavFragmentFactory
import ui.BottomNavSelectionListener
import ui.TabReselectListener
import app.config2.ConfigRepository
import app.databinding2.MainActivityBinding
import events.IncomingShareFinishEvent
import appevents.IncomingShareLinkEvent
import events.RefreshEvent
import app.insets.AppContext
import app.insets.MainInsetsListener
import app.navigation.preview.ActionClickListener
import app.logging.AppLogger
import mainscreen.MainNavigation
import mainscreen.MainScreenCreatedAction
import mainscreen.MainViewModel
import mainscreen.PermissionTaskRunnable
import mainscreen.RouteStateHandler
import mainscreen.StartupTask
import app.descriptors.ComparisonUtils
import permissions.PermissionManager
import app.navigation.PermissionUtils
import language.LanguageHelper
import language.ShowDialogTask
import session.SearchSessionHolder
import app.share.SearchTarget
import app.share.ShareUrlHandler
import app.share.sharedObjectCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import scheduling.SchedulerHolder
import app.home.tasks.LifecycleTask

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zendanex.itraffic.R
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.location.LocationServicesStateManager
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.activities.onboarding.OnboardingActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.itraffic.utils.NavigationStartHelper
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.SubscriptionsSyncer
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import com.squareup.picasso.Picasso

import java.util.UUID

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseActivity(), MainNavigation, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Registered in onCreate before any launch, because it is lateinit and must not be read
     * earlier. It starts OnboardingActivity. RESULT_OK posts a sticky RefreshEvent, and any other
     * result finishes this activity.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set in onCreate and cleared to null at the end of onDestroy. The methods below dereference
     * it with !!, so they must only run between those two points, or they throw
     * NullPointerException.
     */
    var binding: MainActivityBinding? = null

    var permissionHelper: PermissionManager? = null

    /**
     * Survives configuration changes. Its savedStateHandle holds the "hasCreatedOnce" and
     * "languageJustChanged" flags.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * The indeterminate progress dialog shown while a shared URL is resolved. It is closed by
     * shareHandlingFinished or by onDestroy.
     */
    var dialog: MaterialDialog? = null

    /**
     * Holds the dialog opened by showStartupDialog, so that onDestroy can dismiss it.
     */
    private var startupDialog: MaterialDialog? = null

    /**
     * Null until setupBottomNavigation finishes. After that it holds the NavController of the tab
     * that is attached.
     */
    private var navControllerLiveData: MutableLiveData<NavController>? = null

    /**
     * Created in onCreate before the launching intent is handled, and cleaned up in onDestroy.
     */
    var navigationStartHelper: NavigationStartHelper? = null

    /**
     * Always reports false, whatever the current visibility of the bar that showNavigationBar and
     * hideNavigationBar toggle.
     */
    override fun hasNavigationBar(): Boolean {
        return false
    }

    override fun showNavigationBar(){
        // The background, the bar and the personalization icon are always switched together, so
        // the background's visibility stands for all three.
        if(binding!!.navigationBackground.visibility == View.VISIBLE){
            return
        }

        binding!!.navigationBackground.visibility = View.VISIBLE
        binding!!.mainNavigation.visibility = View.VISIBLE
        binding!!.iconPersonalization.visibility = View.VISIBLE
    }

    override fun hideNavigationBar() {
        // UI changes are skipped once the activity is destroyed or not started
        if(!this.isDestroyed && this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
            // GONE means the three views are already hidden, so the method has nothing to do.
            if(binding!!.navigationBackground.visibility == View.GONE){
                return
            }

            binding!!.navigationBackground.visibility = View.GONE
            binding!!.mainNavigation.visibility = View.GONE
            binding!!.iconPersonalization.visibility = View.GONE
        }
    }

    // Navigates up, rebuilding the task stack when the activity was opened from a deep link
    override fun navigateUpOrDeepLink(): Boolean {
        // Returns false when the tabs are not set up yet or no controller has been published.
        // Otherwise it returns the result of NavController.navigateUp for the attached tab.
        var result = false
        val liveData = navControllerLiveData
        if (liveData != null) {
            val controllerWrapper = liveData.value
            if (controllerWrapper != null) {
                result = controllerWrapper.navigateUp()
            }
        }
        return result
    }


    /**
     * Called with the launching intent from onCreate and with each new intent from onNewIntent. It
     * makes two independent passes: first routing (a camera-settings request or an ACTION_VIEW
     * link), then the push payload. A null intent does nothing.
     */
    fun handleIntent(intent: Intent?) {
        // Passed to ShowDialogTask. The dialog it holds is dismissed in onDestroy.
        val pwPushEventHandler = pushNotificationHandler
        if (intent != null) {

            // A camera-settings request switches the bottom navigation to a fixed menu item
            // instead of opening a URL, even if the intent is also ACTION_VIEW.
            if ("CAMERA_SETTINGS_SCREEN" == intent.getStringExtra("SHOW_CAMERA_SETTINGS_SCREEN")) {
                BreadcrumbTracker.logScreen(Breadcrumbs.FORWARDED_TO_SETTINGS)
                binding!!.mainNavigation.selectedItemId = 2131362820

            } else if (intent.action == Intent.ACTION_VIEW) {
                // An ACTION_VIEW intent without a data string shows no dialog and starts nothing.
                val incomingUrl = intent.dataString
                if (incomingUrl != null) {
                    BreadcrumbTracker.logScreen(Breadcrumbs.SHARED_OPEN)

                    val message = this.getString(R.string.progress_msg)
                    val builder = MaterialDialog.Builder(this)
                    builder.content(message)
                    builder.progress(true, 0)
                    // The dialog stays up until an IncomingShareFinishEvent arrives or the
                    // activity is destroyed.
                    dialog = builder.show()

                    val handler = ShareUrlHandler(this)
                    val routeStateHandler = RouteStateHandler(this)
                    // GlobalScope is not tied to this activity's lifecycle, so the resolution can
                    // keep running after this instance is destroyed.
                    GlobalScope.launch { sharedObjectCoroutine(handler, incomingUrl, routeStateHandler) }
                }
            }
            // The marker is blanked on the passed intent, while the action is cleared on the
            // activity's own intent. In onCreate both are the same object, so handling it again
            // neither reselects the tab nor reopens the link. onNewIntent does not replace
            // getIntent, so there only the original intent loses its action.
            intent.putExtra("SHOW_CAMERA_SETTINGS_SCREEN", "")
            this.intent.action = null
        }

        if (intent != null) {
            try {
                // The extra is removed before parsing, so a payload that fails to parse is never
                // handled twice. For example, {"title":"A","header":"B"} posts
                // ShowDialogTask(handler, this, "B", "A") to the UI thread.
                if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
                    AnalyticsTracker.trackOpenAppFromOutside("pushwoosh")

                    // The push payload is JSON carrying "title" and "header"
                    val messageData = intent.extras!!.getString("PUSH_RECEIVE_EVENT")
                    intent.removeExtra("PUSH_RECEIVE_EVENT")
                    val jsonObject = JSONObject(messageData)
                    val title = jsonObject.getString("title")
                    val header = jsonObject.getString("header")
                    runOnUiThread(ShowDialogTask(pwPushEventHandler, this, header!!, title!!))
                }
            } catch (e: Exception) {
                // A malformed payload, or one missing "title" or "header", ends here with no
                // dialog and nothing logged.
                e.toString()
            }
        }
    }


    /**
     * Acts only once the terms are accepted. It then schedules PermissionTaskRunnable on the main
     * looper for 2000 ms later and checks the SeldaBex setting against location permission.
     * onCreate calls it only on a recreation or an intent-driven launch.
     */
    fun showStartupDialog(){
        if (PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).getBoolean("user_accepted_terms", false)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(PermissionTaskRunnable(0, this), 2000)

            val testVal: Boolean = AppPreferences.isSeldaBexEnabled()

            val initialLocationGranted = permissions.isLocationTrackingPermissionGranted(this@MainActivity.applicationContext)

            // With the setting on and permission missing, this is true: the setting is switched
            // off and the dialog shown. With the setting on and permission granted, or with the
            // setting off, nothing happens.
            val isSeldaBexSettingSelected = testVal && !initialLocationGranted
            if (isSeldaBexSettingSelected) {
                // speed cameras are enabled in settings but location permission is not granted
                AppPreferences.setSeldaBexEnabled(false)
                startupDialog = DialogUtils.showDialogWithResources(
                    this,
                    R.string.qm_OK,
                    R.string.qm_speed_camera_requires_location,
                    false,
                    null
                )
            }
        }
    }


    companion object{

        /**
         * Index into menuGraphList. The graph at this index gives the default tab id, and only
         * this tab's fragment may become the primary navigation fragment.
         */
        const val INITIAL_INDEX = 0


        /**
         * True only when both tab icon URLs in the config are non-blank. A null config or one
         * blank URL gives false, and the bundled drawables are used instead.
         */
        fun hasPersonalizationTabIcons(): Boolean{
            val selectedIconUrl = (ConfigRepository.instance.get() as ConfigEntity?)?.personalizationIconUrlTabBarSelected
            if (!selectedIconUrl.isNullOrBlank()) {
                val notSelectedIconUrl = (ConfigRepository.instance.get() as ConfigEntity?)?.personalizationIconUrlTabBarNotSelected
                if (!notSelectedIconUrl.isNullOrBlank()) {
                    return true
                }
            }
            return false
        }


        /**
         * Events open event details, and attractions start the attraction details screen with the
         * SHARE originator. Every other destination type, and any target that is not a
         * DestinationTarget (null included), is posted as a sticky IncomingShareLinkEvent, so a
         * subscriber that registers later still receives it.
         */
        fun handleDestination(mainAct: MainActivity, shareTarget: SearchTarget?){
            when(shareTarget){
                is SearchTarget.DestinationTarget -> {
                    val localViewDestination = shareTarget.destination
                    val type = localViewDestination.destinationType
                    val id = localViewDestination.destinationId
                    when(type){
                        DestinationType.EVENT -> NavigationUtils.openEventDetails(mainAct, id)
                        DestinationType.ATTRACTION -> {
                            val attractionIntent = PersonalizationAttractionDetailsActivity.IntentLauncher.createIntent(mainAct, id, AttractionDetailsOriginatorEnum.SHARE)
                            mainAct.startActivity(attractionIntent)
                        }else -> {EventBus.getDefault().postSticky(IncomingShareLinkEvent(shareTarget))}
                    }

                }else -> {EventBus.getDefault().postSticky(IncomingShareLinkEvent(shareTarget))}

            }
        }
    }


    /**
     * Maps the item id to a breadcrumb and an analytics tab name. Any id not listed falls to
     * settings and "More". It always returns true, so the selection is accepted, then refreshes
     * the personalization icon for the new selection.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            2131362494 -> BreadcrumbTracker.addBreadcrumb(Breadcrumbs.MAIN_TAB_VISIBLE)
            2131362396 -> BreadcrumbTracker.addBreadcrumb(Breadcrumbs.BOOKMARK_TAB_VISIBLE)
            2131362144 -> BreadcrumbTracker.addBreadcrumb(Breadcrumbs.PERSONALIZATION_TAB_VISIBLE)
            2131362916 -> BreadcrumbTracker.addBreadcrumb(Breadcrumbs.NOTIFICATION_TAB_VISIBLE)
            else -> BreadcrumbTracker.addBreadcrumb(Breadcrumbs.SETTINGS_TAB_VISIBLE)
        }

        // Uses the same four ids as the breadcrumb mapping above. Keep both lists in step when a
        // tab changes.
        val tabName = when(item.itemId){
            2131362494 -> "Home"
            2131362396 -> "Bookmarks"
            2131362144 -> "Personalization"
            2131362916 -> "Updates"
            else -> {"More"}
        }
        AnalyticsTracker.logEvent("tap_on_tab_bar_item", mapOf("name" to tabName), System.currentTimeMillis())


        val personalizationSelected = item.itemId == 2131362144
        // Remote icons are used only when both URLs are configured. Otherwise the bundled
        // drawables are swapped by selection state.
        if(hasPersonalizationTabIcons()){
            updateTabIcon(personalizationSelected)
        }else{
            val mockPerson2IconResId = if(personalizationSelected) R.drawable.personalization_tab_logo_alternative else R.drawable.personalization_tab_logo
            binding!!.iconPersonalization.setImageResource(mockPerson2IconResId)
        }

        return true
    }


    /**
     * Loads the configured icon URL for the given state, showing the matching bundled drawable as
     * a placeholder until Picasso delivers the image. The caller above only calls it after
     * hasPersonalizationTabIcons has confirmed both URLs.
     */
    fun updateTabIcon(personalizationSelected: Boolean){
        val personalizationLink = if (personalizationSelected) {
            (ConfigRepository.instance.get() as ConfigEntity?)?.personalizationIconUrlTabBarSelected
        } else {
            (ConfigRepository.instance.get() as ConfigEntity?)?.personalizationIconUrlTabBarNotSelected
        }

        val testRes = if(personalizationSelected) R.drawable.personalization_tab_logo_alternative else R.drawable.personalization_tab_logo
        val picassoLoadBuilder = Picasso.get().load(personalizationLink)
        picassoLoadBuilder.placeholder(testRes)
        picassoLoadBuilder.into(binding!!.iconPersonalization, null)
    }


    /**
     * Gets one fragment per graph, tagged "bottomNavigation#<index>", and maps each graph id to
     * its tag. It attaches the fragment whose graph id equals the bar's selected item id and
     * detaches the rest. This relies on the menu item ids of main_navigation equalling the graph
     * ids. It runs on a fresh onCreate and again after a restore.
     */
    fun setupBottomNavigation(){
        val bottomNavigationView = this.findViewById<BottomNavigationView>(R.id.main_navigation)!!
        // An empty ColorDrawable clears the bar's own background color.
        bottomNavigationView.background = ColorDrawable()
        bottomNavigationView.itemBackgroundResource = R.drawable.ripple_bottom_nav
        // The list order fixes the indices: index 0, main_tab_navigation, is the default tab, and
        // the tags run from bottomNavigation#0 to bottomNavigation#4.
        val menuGraphList = listOf(R.navigation.main_tab_navigation, R.navigation.bookmarks_tab_navigation, R.navigation.personalization_tab_navigation, R.navigation.updates_tab_navigation, R.navigation.settings_tab_navigation)
        val fragmentManager = this.supportFragmentManager
        val initialIntent = this.intent
        // Maps graph id to fragment tag. The Ref cells below are mutable holders shared with the
        // listeners, so that each sees and updates the same selection state.
        val keyMap = SparseArray<String>()
        val liveData = MutableLiveData<NavController>()
        val defaultItemId = Ref.IntRef()
        val selected = Ref.ObjectRef<String?>()
        val afterOnCreate = Ref.BooleanRef()
        menuGraphList.forEachIndexed { index, graphId ->
            val tag = "bottomNavigation#$index"
            val selectedFragment = BottomNavFragmentFactory.create(fragmentManager, tag, graphId)
            val itemId = selectedFragment.navController.graph.id
            if (index == INITIAL_INDEX) {
                defaultItemId.element = itemId
            }

            keyMap.put(itemId, tag)
            // Only the tab matching the current selection is attached, and only its controller is
            // published. Every other tab's fragment is detached.
            val isOnBackstack = bottomNavigationView.selectedItemId == itemId
            if (isOnBackstack) {
                liveData.value = selectedFragment.navController
                val isPrimaryNavFragment = index == INITIAL_INDEX

                val transaction = fragmentManager.beginTransaction()
                transaction.attach(selectedFragment)
                if (isPrimaryNavFragment) {
                    transaction.setPrimaryNavigationFragment(selectedFragment)
                }
                // commitNow applies the attach at once, so that the deep-link pass and the
                // listeners below see the fragment in its settled state.
                transaction.commitNow()
            } else {
                val transaction = fragmentManager.beginTransaction()
                // A rebuilt screen's first tab that another tab's back-stack entry hid stays attached:
                // popping that entry (selecting it again) only shows it.
                if (!selectedFragment.isHidden)
                    transaction.detach(selectedFragment)
                transaction.commitNow()
            }
        }

        // The tag of the selected tab. It is null if the selected id matches no graph.
        selected.element = keyMap.get(bottomNavigationView.selectedItemId)

        val mappedFragments = keyMap.get(defaultItemId.element)
        // A fresh start on the home tab compares "bottomNavigation#0" with itself and gives true.
        // A restore onto another tab gives false.
        afterOnCreate.element = selected.element == mappedFragments
        val custListener = BottomNavSelectionListener(this, fragmentManager, keyMap, selected, mappedFragments, afterOnCreate, liveData)
        bottomNavigationView.setOnNavigationItemSelectedListener(custListener)
        bottomNavigationView.setOnNavigationItemReselectedListener(TabReselectListener(keyMap, fragmentManager))

        // Offers the launching intent to every tab's controller as a deep link. Each tab that
        // handles it switches the bar to itself, so when several match, the last one in list order
        // ends selected.
        menuGraphList.forEachIndexed { index: Int, graphId: Int ->
            val unUsedDedicatedTabFragment = BottomNavFragmentFactory.create(fragmentManager, "bottomNavigation#$index", graphId)
            val shouldRetain = unUsedDedicatedTabFragment.navController.handleDeepLink(initialIntent)
            if (shouldRetain && bottomNavigationView.selectedItemId != unUsedDedicatedTabFragment.navController.graph.id) {
                bottomNavigationView.selectedItemId = unUsedDedicatedTabFragment.navController.graph.id
            }
        }

        // Shares the same Ref cells, default tag and LiveData as the selection listener, so that
        // back-stack changes and tab taps update one state.
        val backstackListener = BackStackChangeListener(afterOnCreate, fragmentManager, mappedFragments, bottomNavigationView, defaultItemId, liveData)
        fragmentManager.addOnBackStackChangedListener(backstackListener)

        // Requires that a tab was attached in the loop above. Otherwise the LiveData is empty and
        // this throws NullPointerException.
        val triggerLiveDataObserver = liveData.value!!
        // Observed with this activity as lifecycle owner. The field is published last, so
        // navigateUpOrDeepLink sees it only after setup is complete.
        liveData.observe(this, NavControllerObserver())
        navControllerLiveData = liveData
    }


    /**
     * Keeps the LiveData observed while the activity is active. It acts on no value.
     */
    private class NavControllerObserver: Observer<NavController> {
        override fun onChanged(t: NavController) {

        }
    }

    /**
     * Passed to ShowDialogTask for push payloads, and its dialog is dismissed in onDestroy.
     */
    private val pushNotificationHandler = LanguageHelper()

    /**
     * Its order matters. The splash screen is installed and the intent inspected before
     * super.onCreate, the first-creation flag is read before it is set, and the result launcher is
     * registered before the activity is started. The navigation helper exists before the intent is
     * handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        synchronized(BreadcrumbTracker.lock) {
            BreadcrumbTracker.mainCounter = 0
        }
        FirebaseCrashlytics.getInstance().setCustomKey("main_screen_last_creation_time", BreadcrumbTracker.currentTimestamp())

        BreadcrumbTracker.addBreadcrumb(Breadcrumbs.MAIN_SCREEN_STARTED)

        // The condition object returns true only while hasCreatedOnce is not set.
        val canIGetSystemSplashTimesltoo = installSplashScreen()
        canIGetSystemSplashTimesltoo.setKeepOnScreenCondition(object: SplashScreen.KeepOnScreenCondition {
            override fun shouldKeepOnScreen(): Boolean {
                return !viewModel.hasCreatedOnce()
            }

        })

        // A new session id is made on every creation, rotation included. onDestroy clears it to an
        // empty string.
        val newAppSessionUIID =
           UUID.randomUUID().toString()
        AppLogger.log(true,"searchAnalytics","searchAnalyticLog", "Generate new  UUID for the app session: $newAppSessionUIID")
        SearchSessionHolder.sessionId = newAppSessionUIID

        // Computed before handleIntent, which blanks the camera marker and the action this check
        // reads.
        val isInitializedFromOtherActivityViaIntent = intent != null && ("SHOW_CAMERA_SETTINGS_SCREEN" == intent.getStringExtra("SHOW_CAMERA_SETTINGS_SCREEN") || intent.action == Intent.ACTION_VIEW)


        super.onCreate(savedInstanceState)

        // Read before the flag is set below: the first creation runs the start-up work.
        val createdOnceBefore = viewModel.hasCreatedOnce()
        // Stored in the saved state handle, so a recreation, or a restore after the process is
        // killed, sees the flag and skips the first-start branch.
        if(!viewModel.hasCreatedOnce()){
            viewModel.savedStateHandle["hasCreatedOnce"] = true
        }

        val startupTask = StartupTask(this)
        // Runs on a plain thread that is not tied to the activity's lifecycle.
        Thread(startupTask).start()

        // Each required child is looked up. A missing one throws NullPointerException naming its
        // resource, and missingView returns Nothing, so every elvis expression is non-null.
        val view = layoutInflater.inflate(2131558460, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val mainNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.main_navigation) ?: missingView(R.id.main_navigation)
        val navigationBackground = ViewBindings.findChildViewById<ImageView>(view, 2131362000) ?: missingView(2131362000)
        val iconPersonalization = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_personalization) ?: missingView(R.id.icon_personalization)
        val splashContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362159) ?: missingView(2131362159)
        // These views are only checked for presence. The binding does not keep them.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362657) ?: missingView(2131362657)
        ViewBindings.findChildViewById<ImageView>(view, 2131362692) ?: missingView(2131362692)
        ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362864) ?: missingView(2131362864)
        val navigationBarSpacer = ViewBindings.findChildViewById<View>(view, 2131362884) ?: missingView(2131362884)
        ViewBindings.findChildViewById<ImageView>(view, 2131363006) ?: missingView(2131363006)
        val root = view as ConstraintLayout
        binding = MainActivityBinding(root, mainNavigation, navigationBackground, iconPersonalization, splashContainer, navigationBarSpacer)


        setContentView(root)
        // Keep screen from dimming or locking
        this.window
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        val bottomNavView = this.findViewById<BottomNavigationView>(R.id.main_navigation)!!
        val listener = MainInsetsListener()
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavView, listener)
        // Lays content out under a transparent status bar. The spacer below receives insets so
        // that content can make room for the system bars.
        val win = window
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        win.statusBarColor = Color.TRANSPARENT

        val spacerView = binding!!.navigationBarSpacer
        SpacerInsets.applySpacerInsets(spacerView)

        AppUtils.setLightStatusBar(window, false)

        // set up the tabs only on a fresh start; a restored instance does it in onRestoreInstanceState
        if (savedInstanceState == null) {
            // The tabs are built only here when there is no saved state. After a restore,
            // onRestoreInstanceState builds them instead.
            setupBottomNavigation()
        }
        val personalizationIcon = this.findViewById<ImageView>(R.id.icon_personalization)!!
        personalizationIcon.setOnClickListener(ActionClickListener(3, this))


        val callback = ActivityResultContracts.StartActivityForResult()

        // The callback handles the onboarding result: acceptance leads to refreshAfterOnboarding
        // through the sticky event, and anything else closes the main screen.
        activityResultLauncher = registerForActivityResult(callback, object: ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                if (result.resultCode == Activity.RESULT_OK) {
                    EventBus.getDefault().postSticky(RefreshEvent())
                } else {
                    finish()
                }
            }
        })
        permissionHelper = PermissionManager(this)

        // Before handleIntent: a shared route's coroutine may finish at once and needs the helper.
        navigationStartHelper = NavigationStartHelper(this)
        handleIntent(getIntent())

        // A first creation that was not opened by a link or a camera request either schedules
        // start-up work 2000 ms later (terms accepted) or starts onboarding and a LifecycleTask
        // 1000 ms later. Recreations, such as after rotation, and intent-driven launches take the
        // other branch.
        if(!isInitializedFromOtherActivityViaIntent && !createdOnceBefore){
            if(PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).getBoolean("user_accepted_terms", false)){
                val handleSplashScreenBetween = Handler(Looper.getMainLooper())
                handleSplashScreenBetween.postDelayed(MainScreenCreatedAction(this), 2000)
                handleSplashScreenBetween.postDelayed(mainscreen.ActivityTaskRunnable(this, 0), 2000)
            }else{
                val launchIntent = Intent(this, OnboardingActivity::class.java)
                overridePendingTransition(0, 0)
                activityResultLauncher.launch(launchIntent, null)

                val handleSplashScreenBetween = Handler(Looper.getMainLooper())
                handleSplashScreenBetween.postDelayed(LifecycleTask(1, this), 1000)
            }
        }else{
            if(!PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.appContext).getBoolean("user_accepted_terms", false)){
                val launchIntent = Intent(this, OnboardingActivity::class.java)
                overridePendingTransition(0, 0)
                activityResultLauncher.launch(launchIntent, null)
            }
            // In this branch the in-layout splash container is hidden immediately, then the
            // startup dialog checks run.
            binding!!.splashContainer.visibility = View.GONE
            showStartupDialog()
        }



        // Reset on every creation, whichever branch ran above.
        viewModel.savedStateHandle["languageJustChanged"] = false
    }



    /**
     * Order matters here. The breadcrumb is logged, then super.onDestroy runs in its own try, so a
     * failure there does not skip the teardown. The teardown runs in a single try, so the first
     * failure skips every later step and is logged.
     */
    override fun onDestroy() {

        if(ComparisonUtils.isNavigationScreenVisible){
            AppLogger.logError("Main activity recreation issue",  "main was destroyed while the navigation screen is visible ")
        }


        BreadcrumbTracker.addBreadcrumb(Breadcrumbs.MAIN_SCREEN_DESTROYED)


        try {
            super.onDestroy()
        } catch (e: Exception) {
            AppLogger.logException("A captured crash detected in super.onDestroy main screen", e)
        }

        try {
            SearchSessionHolder.sessionId = ""
            val datasourceWorker = DataManager
            // Each worker is stopped only if it is running or started, then unregistered from the
            // bus.
            if (datasourceWorker.running) {
                datasourceWorker.stop()
            }
            AppUtils.unregisterBus(datasourceWorker)
            val additionalDataWorker = SubscriptionsSyncer.getInstance()
            if (additionalDataWorker.running) {
                additionalDataWorker.stop()
            }
            AppUtils.unregisterBus(additionalDataWorker)

            val initialDataWorker = SchedulerHolder.periodicWorker
            // The lock on the periodic worker is held while the lock on AppContext is taken. Any
            // other code that takes both should take them in this order.
            synchronized(initialDataWorker){
                if (initialDataWorker.started) {
                    initialDataWorker.stop()
                }
                AppUtils.unregisterBus(initialDataWorker)
                val contextContainer = AppContext.getInstance()
                synchronized(contextContainer){
                    contextContainer.context = null
                }
            }



            // Dismisses every dialog this screen may have opened, so none stays attached to a
            // destroyed window.
            DialogUtils.dismissDialog(pushNotificationHandler.dialog)
            dialog?.dismiss()
            startupDialog?.dismiss()
            navigationStartHelper?.cleanup()
            AppLogger.log(false, "location", "locationLog",
                "LocationServicesStateManager calling evaluateLocationServicesStatus from onMainScreenDestroyed")

            LocationServicesStateManager.evaluateLocationServicesStatus()


            // Cleared last, because the steps above may still reach views. After this, the methods
            // that use binding!! throw.
            binding = null
        }catch (e:java.lang.Exception){
            AppLogger.logException("A captured crash detected in onDestroy main screen", e)
        }



    }

    /**
     * Does not call setIntent, so getIntent keeps returning the intent that launched the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleIntent(intent)
    }
    /**
     * onCreate skipped building the tabs because the state was not null, so they are rebuilt here
     * over the fragments the fragment manager restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        //after rotation
        super.onRestoreInstanceState(savedInstanceState)

        this.setupBottomNavigation()
    }

    /**
     * Sticky, so a finish posted before this instance registered with the default EventBus is
     * still delivered. Removing it stops the same event from reaching the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun shareHandlingFinished(incomingShareHandleFinishFromHomeFragmentEvent: IncomingShareFinishEvent){
        EventBus.getDefault().removeStickyEvent(IncomingShareFinishEvent::class.java)
        dialog?.dismiss()
    }

    /**
     * Onboarding ended with the terms accepted: the main screen's refresh runs the start-up of a
     * returning user's start. Sticky, as the result may come before this instance registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshAfterOnboarding(refreshEvent: RefreshEvent) {
        // Schedules the same two 2000 ms actions as the first-start branch of onCreate, once the
        // event has been removed so it is handled only once.
        EventBus.getDefault().removeStickyEvent(refreshEvent)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(MainScreenCreatedAction(this), 2000)
        handler.postDelayed(mainscreen.ActivityTaskRunnable(this, 0), 2000)
    }


}
