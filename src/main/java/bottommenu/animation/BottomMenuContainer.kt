/*
 * Hosts a bottom sheet: the container inflates a scroll view that carries a BottomSheetBehavior,
 * places one BottomMenuLayout inside it, and fills that layout through buildSection, where each
 * call appends views or assigns a section field on the inner layout. The delegate, displayType and
 * menuType setters push their values down to the inner layout, so both stay aligned after
 * construction. When attached to a window, the container sizes itself in landscape DYNAMIC mode;
 * otherwise it clips itself to a rounded outline. The sheet callback object watches sliding and
 * plays or pauses the auto video depending on whether its player view is fully on screen.
 */
package bottommenu.animation

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.banner.BannerController
import app.banner.DescriptionSection
import app.banner.GalleryImageClickListener
import app.banner.ImageSection
import app.banner.LoadingSection
import app.banner.MediaSection
import app.contentcards.ContentViewHolder
import app.poi.ui.PoiDetailsWithScaffold
import app.jalbetix.ui.QarsScreen.Container as QarsPreviewRootLambda
import app.ui.bottommenu.BottomMenuController
import app.ui.databinding.SectionCommandBinding as CommandBinding
import app.ui.databinding.ComposeContainerBinding
import app.ui.databinding.ComposeOverlayBinding
import app.ui.databinding.RichPoiMenuBinding as PoiAdditionalBinding
import app.ui.databinding.QarsMenuBinding as QarsBinding
import app.ui.databinding.RecyclerListBinding
import app.ui.databinding.ScrollContainerBinding
import app.ui.list2.ItemListPreviewHostLambda
import androidx.compose.runtime.currentComposer
import app.views.SectionData
import com.example.bottommenu.R
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.bottommenuview.DisplayType
import com.example.bottommenu.bottommenuview.MenuBuildBlock
import com.example.bottommenu.builder.BottomMenuType
import com.example.bottommenu.contentview.ContentType
import com.example.bottommenu.infoview.InfoType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import click.ClickHandler
import command.CommandSection
import gallery.ImageGalleryAdapter
import gallery.ImageSource
import infosection.InfoSectionView
import listeners.ImageClickWrapper
import menu.MenuCommand
import app.ui.list2.ItemListModel as PoiAdditionalViewModel
import poimodel.PoiDetailsModel as PoiDetailsViewModel
import app.jalbetix.model.QarsViewModel
import ui.compose2.StadiumMainMenuContent as StadiumMainLambda
import java.lang.ref.WeakReference
import kotlin.math.nextDown

/**
 * Implements MenuCallback so it can pass commands up to its own delegate, stamping them with the
 * container's menuType.
 */
class BottomMenuContainer : CoordinatorLayout, MenuCallback {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: ScrollContainerBinding
    /**
     * Weak reference to the root passed to the constructor, so the container does not keep that
     * root alive.
     */
    lateinit var parentLayout: WeakReference<ViewGroup>
    /**
     * Setting it also hands the same weak reference to the inner layout, which then calls the
     * outer delegate directly rather than going through this container.
     */
    var delegate: WeakReference<MenuCallback>? = null
        set(value) {
            field = value
            bottomMenuViewImpl?.delegate = value
        }
    /**
     * Taken from the scroll view in the constructor; BottomSheetBehavior.from throws if that view
     * is not a CoordinatorLayout child carrying a BottomSheetBehavior.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    var bottomMenuViewImpl: BottomMenuLayout? = null
    /**
     * Setting it also sets the inner layout's, so the container and inner layout stay in step.
     */
    var displayType: DisplayType = DisplayType.DYNAMIC
        set(value) {
            field = value
            bottomMenuViewImpl?.displayType = value
        }
    /**
     * Like displayType, this is kept in step with the inner layout; onCommandSelected reports this
     * value instead of the one it receives.
     */
    var menuType: BottomMenuType = BottomMenuType.UNKNOWN
        set(value) {
            field = value
            bottomMenuViewImpl?.menuType = value
        }

    /**
     * Measured in dp: onAttachedToWindow multiplies it by display density, and it only matters in
     * landscape with DYNAMIC display, so set it before the view is attached.
     */
    var landscapeTopPadding: Int = 0

    constructor(context: Context, root: ViewGroup) : super(context, null) {
        parentLayout = WeakReference(root)
        // Inflated with attachToRoot true, so the scroll container is already a child of this view
        // when the sheet behavior is looked up below.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.scroll_container,
            this,
            true,
            null
        )

        val lowerMenuChildview = binding.rootLayout
        val menuLayout = BottomMenuLayout(context)
        // BottomMenuLayout declares these lateinit, so assigning them here, before any section is
        // built, keeps later reads from throwing.
        menuLayout.displayType = displayType
        menuLayout.menuType = menuType
        // The inner layout's own children are inflated into it first, so sections appended later
        // by buildSection follow them.
        inflate(menuLayout.context, R.layout.layout_bottom_menu_view_impl, menuLayout)
        menuLayout.orientation = LinearLayout.VERTICAL
        menuLayout.parentLayout = WeakReference(lowerMenuChildview)
        bottomMenuViewImpl = menuLayout
        menuLayout.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lowerMenuChildview.addView(menuLayout)

        // The sheet starts fully expanded and cannot be swiped away; setupBottomsheetForRichPoi
        // later switches it to a half-expanded layout.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.scrollView)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isHideable = false
    }

    /**
     * Each call appends or assigns one section on the inner layout; repeated calls with kinds that
     * share a field, such as the content cases, replace the earlier holder. Nothing happens when
     * the inner layout is null or the block type has no branch.
     */
    fun buildSection(viewType: MenuBuildBlock, viewModel: SectionData?) {
        bottomMenuViewImpl?.apply {
            weightSum = 1f
            when (viewType) {
                MenuBuildBlock.INFO_VIEW_SINGLE -> {
                    infoSection = InfoSectionView(this, InfoType.SINGLE_TEXT)
                }
                MenuBuildBlock.INFO_VIEW_DOUBLE -> {
                    infoSection = InfoSectionView(this, InfoType.MULTI_TEXT)
                }
                MenuBuildBlock.COMMAND_VIEW -> {
                    val section = CommandSection()
                    val commandBinding = CommandBinding
                        .inflate(LayoutInflater.from(context), this, true)
                    // The click handler receives the new section, and the section gets a weak
                    // reference back to the inner layout.
                    commandBinding.commandButton.setOnClickListener(ClickHandler(0, section))
                    commandSection = section
                    section.parentLayout = WeakReference(this)
                }
                MenuBuildBlock.CONTENT_VIEW_IMAGE_TEXT -> {
                    contentSection = ContentViewHolder(this, ContentType.IMAGE_TEXT)
                }
                MenuBuildBlock.CONTENT_VIEW_IMAGE_TWO_TEXT -> {
                    contentSection = ContentViewHolder(this, ContentType.IMAGE_MULTI_TEXT)
                }
                MenuBuildBlock.CONTENT_CROWD_SOURCE -> {
                    contentSection = ContentViewHolder(this, ContentType.CROWD_REPORT)
                }
                MenuBuildBlock.CONTENT_ROAD_BLOCK -> {
                    contentSection = ContentViewHolder(this, ContentType.BANNER_ROAD_BLOCK)
                    // Inside apply this assigns the inner layout's displayType, not the
                    // container's, so onAttachedToWindow still reads the container's own value.
                    displayType = DisplayType.BANNER
                }
                MenuBuildBlock.CONTENT_DESTINATION_DETAILS -> {
                    contentSection = ContentViewHolder(this, ContentType.DESTINATION_DETAILS)
                }
                MenuBuildBlock.CONTENT_SPEED_CAMERA -> {
                    contentSection = ContentViewHolder(this, ContentType.BANNER_SPEED_CAMERA)
                    displayType = DisplayType.BANNER
                }
                MenuBuildBlock.CONTENT_PARKING -> {
                    contentSection = ContentViewHolder(this, ContentType.PARKING)
                }
                MenuBuildBlock.CONTENT_NAVIGATION -> {
                    contentSection = ContentViewHolder(this, ContentType.NAVIGATION)
                    contentSection?.navigationContent?.parentLayout = WeakReference(this)
                    displayType = DisplayType.BANNER
                }
                MenuBuildBlock.MENU_ACTIONS_VIEW -> {
                    // Takes the inner layout's current displayType, so a banner case built earlier
                    // changes what this controller receives; its listener is the inner layout,
                    // whose onCommandSelected forwards upward.
                    actionSection = BottomMenuController(this, displayType)
                    actionSection?.listener = WeakReference(this)
                }
                MenuBuildBlock.MEDIA_GALLERY -> {
                    val section = MediaSection()
                    val galleryBinding = RecyclerListBinding
                        .inflate(LayoutInflater.from(context), this, true)
                    val clickWrapper = ImageClickWrapper()
                    clickWrapper.imageClickListener = GalleryImageClickListener
                    galleryBinding.recyclerView.adapter =
                        ImageGalleryAdapter(context, ImageSource.images, clickWrapper)
                    mediaSection = section
                }
                MenuBuildBlock.VIDEO_AUTO -> {
                    autoVideoSection = BannerController(this)
                }
                MenuBuildBlock.IMAGE_VIEW -> {
                    imageSection = ImageSection(this)
                }
                MenuBuildBlock.LOADING -> {
                    loadingSection = LoadingSection(this)
                }
                MenuBuildBlock.TEXT_DESCRIPTION -> {
                    descriptionSection = DescriptionSection(this)
                }
                MenuBuildBlock.STADIUM_MAIN -> {
                    // A null or differently typed viewModel ends the apply block, so no Compose
                    // view is inflated for this block; the same holds for the other Compose
                    // branches.
                    val m = (viewModel as? StadiumMainMenuViewModel) ?: return@apply
                    ComposeOverlayBinding
                        .inflate(LayoutInflater.from(context), this, true)
                        .composeView
                        .setContent { StadiumMainLambda(m) }
                }
                MenuBuildBlock.POI -> {
                    infoSection = InfoSectionView(this, InfoType.POI)
                }
                MenuBuildBlock.QARS -> {
                    val m = (viewModel as? QarsViewModel) ?: return@apply
                    QarsBinding
                        .inflate(LayoutInflater.from(context), this, true)
                        .composeView
                        .setContent { QarsPreviewRootLambda(m) }
                }
                MenuBuildBlock.SPECIAL_POI -> {
                    val m = (viewModel as? PoiDetailsViewModel) ?: return@apply
                    ComposeContainerBinding
                        .inflate(LayoutInflater.from(context), this, true)
                        .composeView
                        .setContent {
                            PoiDetailsWithScaffold(m)()
                        }
                }
                MenuBuildBlock.POI_ADDITIONAL -> {
                    val m = (viewModel as? PoiAdditionalViewModel) ?: return@apply
                    PoiAdditionalBinding
                        .inflate(LayoutInflater.from(context), this, true)
                        .composeView
                        .setContent {
                            ItemListPreviewHostLambda(m)(currentComposer, 0)
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces the incoming menuType with this container's menuType before forwarding; if no
     * delegate is set or it has been collected, the command is dropped.
     */
    override fun onCommandSelected(
        type: COMMAND_TYPE,
        menuType: BottomMenuType,
        command: MenuCommand?
    ) {
        delegate?.get()?.onCommandSelected(type, this.menuType, command)
    }

    /**
     * Returns the id of the scroll view that carries the sheet behavior.
     */
    fun getBottomSheetID(): Int {
        return binding.scrollView.id
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE-> {
                // In landscape with DYNAMIC display, the width becomes the display height in
                // pixels, and the height is that value minus the top padding in pixels and the
                // visible frame's top. Example: heightPixels 1080, density 2, landscapeTopPadding
                // 16 and frame top 48 give height 1080 - (32 + 48) = 1000.
                if (displayType == DisplayType.DYNAMIC) {
                    val rect = Rect()
                    getWindowVisibleDisplayFrame(rect)
                    // The top of the visible display frame is treated as the status bar height.
                    val statusBarHeight = rect.top
                    layoutParams.width = resources.displayMetrics.heightPixels
                    layoutParams.height = (resources.displayMetrics.heightPixels) -
                            ((landscapeTopPadding * resources.displayMetrics.density).toInt() + statusBarHeight)
                } else {
                    val r = resources.getDimension(R.dimen.general_rounded)
                    outlineProvider = RoundedOutlineProvider(this, r)
                    clipToOutline = true
                }
            }
            else -> {
                // All other cases clip the container to a rounded outline using the
                // general_rounded radius.
                val r = resources.getDimension(R.dimen.general_rounded)
                outlineProvider = RoundedOutlineProvider(this, r)
                clipToOutline = true
            }
        }

        // Runs for every orientation, clearing both this view's background and the window root's.
        setBackgroundColor(Color.TRANSPARENT)
        rootView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setupBottomsheetForRichPoi(parentVGroup: ViewGroup) {
        val total = parentVGroup.height.toFloat()
        val target = resources.getDimension(R.dimen.bottomsheet_range_target_height)
        // A parent not yet laid out has height 0; the ratio then falls back to 0.5 instead of
        // dividing by zero.
        val rangeFraction = if (total > 0f) target / total else 0.5f
        val peekHeightPx = resources.getDimension(R.dimen.bottomsheet_peek_height_min).toInt()
        bottomSheetBehavior.apply {
            peekHeight = peekHeightPx
            isHideable = false
            // BottomSheetBehavior only uses the half-expanded state when fitToContents is off, so
            // this must be false for the state set below.
            isFitToContents = false
            // BottomSheetBehavior rejects ratios of 1 or more, so the upper bound is the largest
            // float below 1. Example: a target of 800 px in a 2000 px parent gives 0.4, while in a
            // 600 px parent the ratio 1.33 is clamped to 0.99999994.
            halfExpandedRatio = rangeFraction.coerceIn(0f, 1f.nextDown())
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * This class does not register it; whoever adds it to bottomSheetBehavior gets the posted
     * runnable and the video handling below.
     */
    var refreshSheetCallbacks: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, i: Int) {
            // Posting defers the runnable until after this state change callback has returned.
            view.post(BottomSheetRunnable(0, view))
        }

        // Plays the auto video only while its view is fully visible on screen.
        override fun onSlide(view: View, f: Float) {
            val autoVideoSection = this@BottomMenuContainer.bottomMenuViewImpl?.autoVideoSection
            if (autoVideoSection != null) {
                val videoView = autoVideoSection.binding.playerView

                val visibleRect = Rect()
                val visible = videoView.getGlobalVisibleRect(visibleRect)
                // True when the player view is off screen or clipped in either direction. Example:
                // a player measured at 1080x600 with a visible rect of 1080x580 counts as clipped,
                // so playback pauses.
                var sroll = !(visible && visibleRect.width() >= videoView.measuredWidth && visibleRect.height() >= videoView.measuredHeight)

                val player: ExoPlayer = autoVideoSection.player
                when (!sroll) {
                    true -> {
                        // When the view is fully visible, scheduleHide is called on every slide
                        // event, and playback resumes only if the section has not been dismissed.
                        autoVideoSection.scheduleHide()
                        if (!autoVideoSection.dismissed) {
                            player.playWhenReady = true
                        }
                    }
                    else ->{
                        player.playWhenReady = false
                        // Drops every pending callback on the section's handler and then clears
                        // it, so nothing already queued runs while the video is hidden.
                        autoVideoSection.handler?.removeCallbacksAndMessages(null)
                        autoVideoSection.handler = null
                    }
                }
            }
        }

    }

}
